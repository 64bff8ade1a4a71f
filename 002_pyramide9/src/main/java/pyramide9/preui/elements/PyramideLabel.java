/*
 * Label that takes its style either directly or from the UiManager skin, with constructor and
 * setText overloads that print an int in decimal. Both setFont methods write the font into the
 * style object returned by getStyle rather than into a copy, so any label sharing that style
 * object changes too.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pyramide9.preui.UiManager;
import pyramide9.preui.processors.FontGenerator;

public class PyramideLabel extends Label {
	private BitmapFont font;

	public PyramideLabel(CharSequence text, int setX, int setY, Label.LabelStyle style) {
		super(text, style);
		setPosition(setX, setY);
	}

	public PyramideLabel(CharSequence text) {
		super(text, UiManager.instance().skin());
	}

	public PyramideLabel(CharSequence text, float setX, float setY) {
		super(text, UiManager.instance().skin());
		setPosition(setX, setY);
	}

	public PyramideLabel(String setText, Label.LabelStyle setStyle) {
		super(setText, setStyle);
	}

	public void setFont(FontGenerator generator, String fontName, int size) {
		Label.LabelStyle style = getStyle();
		style.font = generator.getFont(fontName, size);
	}

	public PyramideLabel(int text) {
		super(Integer.toString(text), UiManager.instance().skin());
	}

	public void setText(int newText) {
		super.setText(Integer.toString(newText));
	}

	public void setFont() {
		Label.LabelStyle style = getStyle();
		style.font = new BitmapFont();
	}


}
