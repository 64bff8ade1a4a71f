package pyramide9.mvc;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import pyramide9.mvc.states.PyramideState;
import pyramide9.preflight.Preflight;

/**
 * A game made of states (screens) known by id; the running game is reachable as instance, so
 * listeners can switch states by id.
 */
public class PyramideGame extends Game {
	public static PyramideGame instance;

	/** The attached states by id, in the order attached. */
	public final LinkedHashMap<String, PyramideState> states = new LinkedHashMap<String, PyramideState>();
	/** Loads the assets of every state. */
	public AssetManager assets;

	public PyramideGame() {
		// The last game constructed wins, since listeners reach the game only through this field.
		instance = this;
	}

	/**
	 * Runs before the window opens: when the atlas is missing, packs data/img into it (and the
	 * data into game.dat) through Preflight.
	 */
	public void init() throws IOException {
		// Uses java.io.File because this runs before the window, and so libGDX's file access,
		// exists.
		if (!new File("data/imgpacked/packed.atlas").exists()) Preflight.run("data");
	}

	@Override
	public void create() {
		assets = new AssetManager();
	}

	public void attachState(PyramideState state) {
		// A second state with the same id replaces the first but keeps the first one's place in
		// the order.
		states.put(state.id, state);
	}

	public void switchState(String id) {
		// An unknown id passes null to setScreen.
		setScreen(states.get(id));
	}

	/**
	 * Applies data/config.yml when present: keys fullscreen, width, height set the display mode.
	 */
	public void loadConfig() {
		FileHandle file = Gdx.files.internal("data/config.yml");
		if (!file.exists()) return;
		Map<String, Object> config = new Yaml().load(file.readString());
		if (config == null) return;
		// Each key falls back to the current setting. Values must be YAML integers and booleans to
		// pass the casts.
		int width = (Integer) config.getOrDefault("width", Gdx.graphics.getWidth());
		int height = (Integer) config.getOrDefault("height", Gdx.graphics.getHeight());
		boolean fullscreen = (Boolean) config.getOrDefault("fullscreen", Gdx.graphics.isFullscreen());
		Gdx.graphics.setDisplayMode(width, height, fullscreen);
	}
}
