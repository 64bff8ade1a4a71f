package pyramide9.objects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.listeners.onclick.StateChangeListener;

/**
 * Switches the game to the state with the given id when its actor is changed (clicked).
 */
public class PyramideEffect extends ChangeListener {
	public final String toState;

	public PyramideEffect(String setToState) {
		toState = setToState;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Builds a new listener for each change and runs it at once; nothing is kept between
		// clicks.
		new StateChangeListener(toState).run();
	}
}
