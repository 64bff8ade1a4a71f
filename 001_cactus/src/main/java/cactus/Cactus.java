/*
 * Sets up and launches the game. main builds the game object and hands it to an LWJGL desktop
 * window at 1024x768, fullscreen with vsync. create then builds one state per screen, registers
 * each with the game, loads configuration, enables music and opens the loading screen, which is
 * given the main menu as its follow-up. resize passes new sizes on to the map screen only once
 * that screen reports itself fully initialised.
 */
package cactus;

import cactus.map.MapState;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;

import groovy.util.ResourceException;
import groovy.util.ScriptException;

import java.io.IOException;

import pyramide9.multimedia.Music;
import pyramide9.mvc.PyramideGame;
import pyramide9.mvc.states.LoadingState;
import pyramide9.mvc.states.PyramideState;

public class Cactus extends PyramideGame {
	public PyramideState mainMenu;
	public EndingState ending;
	public LossState loss;
	public TutorialState tutorial;
	public LoadingState loading;
	public MapState mapState;
	public Music music() { return Music.instance(); }
	
	@Override
	public void create() {
		// Textures whose sides are not powers of two are allowed; this is set first, before the
		// base class runs its own setup.
		Texture.setEnforcePotImages(false);
		super.create();
		
		mainMenu = new MainMenuState("main");
		ending = new EndingState("ending");
		loss = new LossState ("loss");
		mapState = new MapState("map");
		// The loading state is handed the main menu state, so the menu must be built before this
		// line.
		loading = new LoadingState("loading", this, mainMenu);
		tutorial = new TutorialState("tutorial");
		
		attachState(loading);
		attachState(mainMenu);
		attachState(mapState);
		attachState(ending);
		attachState(loss);
		attachState(tutorial);
		
		loadConfig();
		
		Music.instance().isEnabled = true;
		
		setScreen(loading);
	}

	public static void main(String[] args) throws ResourceException, ScriptException, IOException {
		Cactus game= new Cactus();
		game.init();
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.vSyncEnabled = true;
		cfg.width = 1024;
		cfg.height = 768;
		cfg.useGL20 = false;
		cfg.fullscreen = true;
		new LwjglApplication(game, cfg);	
	}
	
	@Override
	public void resize (int width, int height) 
    {
		super.resize(width, height);
		
		// Before the map finishes its setup, resizing is left to the base class alone.
		if (mapState.fullyInitted) {
			System.out.println("Do full resize");
			mapState.resize(width, height);
		}
	}
}
