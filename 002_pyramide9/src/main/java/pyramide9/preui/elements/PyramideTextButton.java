package pyramide9.preui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import pyramide9.preui.UiManager;

/**
 * A text button in the default style of the UI skin.
 */
public class PyramideTextButton extends TextButton {
	public PyramideTextButton(String text) {
		// Uses the skin's default TextButton style.
		super(text, UiManager.instance().skin());
	}
}
