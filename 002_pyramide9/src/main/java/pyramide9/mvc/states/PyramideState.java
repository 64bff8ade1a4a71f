package pyramide9.mvc.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;

import java.util.ArrayList;
import java.util.List;

import pyramide9.mvc.AssetWanter;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.mvc.views.PyramideView;

/**
 * One screen of the game: a main model, view and controller, plus further models and views. The
 * main ones take part in everything even when not in the lists; models always go before views.
 */
public class PyramideState implements Screen, AssetWanter {
	public final String id;
	public PyramideModel mainModel;
	public PyramideView mainView;
	public PyramideController mainController;
	public final ArrayList<PyramideModel> models = new ArrayList<PyramideModel>();
	public final ArrayList<PyramideView> views = new ArrayList<PyramideView>();
	/** Set by a state once it may take calls such as resize from outside. */
	public boolean fullyInitted = false;

	public PyramideState(String id) {
		this.id = id;
	}

	private static <T> List<T> withMain(T main, List<T> list) {
		// A copy, so callers can change the result without touching models or views.
		ArrayList<T> all = new ArrayList<T>(list);
		// The main one goes first and appears only once, even when it is also in the list.
		if (main != null && !all.contains(main)) all.add(0, main);
		return all;
	}

	public List<PyramideModel> allModels() {
		return withMain(mainModel, models);
	}

	public List<PyramideView> allViews() {
		return withMain(mainView, views);
	}

	@Override
	public void queueAssets(AssetManager assets) {
		for (PyramideModel model : allModels()) model.queueAssets(assets);
		for (PyramideView view : allViews()) view.queueAssets(assets);
	}

	@Override
	public void onAssetsLoaded(AssetManager assets) {
		for (PyramideModel model : allModels()) model.onAssetsLoaded(assets);
		for (PyramideView view : allViews()) view.onAssetsLoaded(assets);
	}

	/** Called once, after onAssetsLoaded. */
	public void init() {
		// Models init before views, the same order as every other step.
		for (PyramideModel model : allModels()) model.init();
		for (PyramideView view : allViews()) view.init();
	}

	/** Updates the models, then draws the views. */
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		for (PyramideModel model : allModels()) model.update(delta);
		for (PyramideView view : allViews()) view.render(delta);
	}

	/** The main controller takes the main view's input; the views bind the input processor. */
	@Override
	public void show() {
		// Set before the views show, so they bind the main controller. A main controller needs a
		// main view.
		if (mainController != null) mainView.input = mainController;
		for (PyramideModel model : allModels()) model.show();
		for (PyramideView view : allViews()) view.show();
	}

	@Override
	public void hide() {
		// hide, resize and dispose reach only the views; models take no part in them.
		for (PyramideView view : allViews()) view.hide();
	}

	@Override
	public void resize(int width, int height) {
		for (PyramideView view : allViews()) view.resize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		for (PyramideView view : allViews()) view.dispose();
	}
}
