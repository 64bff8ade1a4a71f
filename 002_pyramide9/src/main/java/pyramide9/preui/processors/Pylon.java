package pyramide9.preui.processors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Random;

import pyramide9.preui.UiManager;

/**
 * Shared services: the UI atlas (the same object as UiManager's) and one random generator.
 */
public enum Pylon {
	INSTANCE;

	/**
	 * Set when the enum is first used, so the atlas file must be loadable by then.
	 */
	public final TextureAtlas atlas = UiManager.instance().atlas();
	public final Random rng = new Random();
}
