package pyramide9.archetypes.common.ai;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.ModeList;
import pyramide9.objects.movement.Move;

/**
 * The player's creature: it walks the goals the player gives it, and drops a goal when another
 * creature has stepped onto its next tile, so the player can choose a new one.
 */
public class PCBrain extends BasicAIBrain {
	public PCBrain(RPGCreature host, PyramideMap map) {
		super(host, map, new ModeList());
	}

	@Override
	public boolean isPC() {
		return true;
	}

	@Override
	public void process() {
		// Nothing to check when the player has given no goal.
		if (host.movementGoal == null)
			return;
		Move move = host.getMove();
		// Only the next step is checked; a creature further along the path does not cancel the
		// goal.
		if (move != null && map.getCreature(move.to) != null)
			host.movementGoal = null;
	}
}
