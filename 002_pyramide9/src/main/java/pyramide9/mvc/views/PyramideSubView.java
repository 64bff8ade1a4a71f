package pyramide9.mvc.views;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pyramide9.preui.UiManager;

/**
 * A part of a view that draws on its parent view's stage; the subclass sets the stage.
 */
public abstract class PyramideSubView implements Recalculable {
	public Stage stage;
	public Skin skin;

	/**
	 * Takes the shared skin from UiManager, which loads it on the first call.
	 */
	public void init() {
		skin = UiManager.instance().skin();
	}
}
