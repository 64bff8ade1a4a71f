package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pyramide9.mvc.PyramideGame;

/**
 * Switches the game to the attached state with this id on a click, or at once through run().
 */
public class StateChangeListener extends ClickListener {
	private final String stateID;

	public StateChangeListener(String stateID) {
		this.stateID = stateID;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Clicks and direct calls both go through run(), so they switch state the same way.
		run();
	}

	/**
	 * Works only once a PyramideGame has been constructed, because that constructor sets the
	 * static instance used here.
	 */
	public void run() {
		PyramideGame.instance.switchState(stateID);
	}
}
