package pyramide9.mvc.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

import pyramide9.mvc.PyramideGame;

/**
 * First screen: loads the assets of every other attached state through the game's AssetManager,
 * then gives each its onAssetsLoaded and init, and hands over to the next state.
 */
public class LoadingState extends PyramideState {
	private final PyramideGame game;
	private final PyramideState next;

	public LoadingState(String id, PyramideGame game, PyramideState next) {
		super(id);
		this.game = game;
		this.next = next;
	}

	@Override
	public void show() {
		for (PyramideState state : game.states.values())
			if (state != this) state.queueAssets(game.assets);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// update loads a little each frame and returns true only once the queue is empty.
		if (!game.assets.update()) return;
		for (PyramideState state : game.states.values()) {
			if (state == this) continue;
			state.onAssetsLoaded(game.assets);
			// Every state gets its assets before its init. This runs only once, since the screen
			// is handed over right after.
			state.init();
		}
		game.setScreen(next);
	}
}
