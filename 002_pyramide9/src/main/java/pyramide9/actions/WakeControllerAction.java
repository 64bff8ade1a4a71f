package pyramide9.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import pyramide9.mvc.controllers.PyramideController;

/**
 * Wakes a controller when reached in an actor's action sequence (e.g. after a fade), then ends.
 */
public class WakeControllerAction extends Action {
	private final PyramideController controller;

	/**
	 * Returning true ends the action at once, so the controller is woken a single time.
	 */
	public WakeControllerAction(PyramideController controller) {
		this.controller = controller;
	}

	@Override
	public boolean act(float delta) {
		controller.wake();
		return true;
	}
}
