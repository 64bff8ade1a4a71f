package pyramide9.preui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Holds the one packed atlas and the skin drawn from it; each is loaded on first use.
 */
public class UiManager {
	private static UiManager instance;
	private TextureAtlas atlas;
	private Skin skin;

	public static UiManager instance() {
		if (instance == null) instance = new UiManager();
		return instance;
	}

	public TextureAtlas atlas() {
		// An internal file, read from the application's packaged assets.
		if (atlas == null) atlas = new TextureAtlas(Gdx.files.internal("data/imgpacked/packed.atlas"));
		return atlas;
	}

	public Skin skin() {
		// Loads the atlas first, so the skin's regions come from the packed atlas.
		if (skin == null) skin = new Skin(Gdx.files.internal("data/skin/uiskin.json"), atlas());
		return skin;
	}
}
