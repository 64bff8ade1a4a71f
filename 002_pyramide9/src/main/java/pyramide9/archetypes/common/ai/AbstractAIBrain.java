package pyramide9.archetypes.common.ai;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.objects.ModeList;
import pyramide9.objects.ModeSelector;

/**
 * Decides what its host creature does in its turn; it is in one of the modes of its mode list.
 */
public abstract class AbstractAIBrain {
	public final RPGCreature host;
	/**
	 * Null until a creature is targeted.
	 */
	public RPGCreature target;
	protected final ModeSelector modeSelector;

	public AbstractAIBrain(RPGCreature host, ModeList modes) {
		this.host = host;
		modeSelector = new ModeSelector(modes);
	}

	public void setMode(String mode) {
		modeSelector.switchMode(mode);
	}

	public boolean inMode(String mode) {
		return modeSelector.inMode(mode);
	}

	/** A waiting brain lets its turns pass until something aggravates it. */
	public boolean isWaiting() {
		// The mode names "wait" and "attack" must be in the brain's mode list to be switched to.
		return inMode("wait");
	}

	/** Turns the brain hostile, e.g. when its host is attacked or spots the player. */
	public void setAggravated() {
		setMode("attack");
	}

	/**
	 * PCBrain returns true here to mark the player's creature.
	 */
	public boolean isPC() {
		return false;
	}

	/** Acts for the host; called at every step of the host's turn. */
	public abstract void process();
}
