package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * On each change event either toggles the actor's visibility or, when built with a value, sets it
 * to that value.
 */
public class VisibilityListener extends ChangeListener {
	private final Actor actor;
	/**
	 * Null means toggle.
	 */
	private final Boolean toVisible;

	public VisibilityListener(Actor actor) {
		this(actor, null);
	}

	public VisibilityListener(Actor actor, Boolean toVisible) {
		this.actor = actor;
		this.toVisible = toVisible;
	}

	@Override
	public void changed(ChangeEvent event, Actor changed) {
		// Each change event either flips the current visibility or forces the fixed value,
		// whatever the actor shows now.
		actor.setVisible(toVisible == null ? !actor.isVisible() : toVisible);
	}
}
