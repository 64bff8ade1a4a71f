/*
 * Draws a value bar as two nine-patch images with 4-pixel borders: a full-width background and a
 * bar whose width follows the current value over the maximum. bindValue stores both Int references
 * and recalculates; recalculate has to be called again whenever the bound values change. addText
 * places its label relative to the background, so setPosition should come first.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pyramide9.datamodel.Slot;
import pyramide9.primitives.Int;

public class BarWidget {
	public Slot<Int> currentValue = new Slot<>();
	public Slot<Int> maxValue = new Slot<>();
	public float level;

	public PyramideImage background;
	public PyramideImage bar;
	public PyramideLabel label;

	public float prevWidth;
	public float targetWidth;
	public float fullWidth;

	public void addText(Stage stage, String text, int offsetX, int offsetY) {
		label = new PyramideLabel(text, background.getX() + offsetX, background.getY() + offsetY);
		stage.addActor(label);
	}

	/**
	 * Expects a bound, nonzero maximum. Example: 30 of 120 gives level 25, and with fullWidth 200
	 * the target width is 50. Below level 7 the bar is hidden rather than drawn as a sliver, and
	 * nothing is touched when the width has not changed.
	 */
	public void recalculate() {
		if (currentValue.value != null) {
			level = 100 * currentValue.value.value / maxValue.value.value;
			targetWidth = fullWidth * level / 100;
		} else {
			targetWidth = 0;
		}
		if (targetWidth != prevWidth) {
			if (level < 7) {
				bar.setVisible(false);
			} else {
				bar.setWidth(targetWidth);
				bar.invalidate();
				if (!bar.isVisible()) bar.setVisible(true);
			}
			prevWidth = targetWidth;
		}
	}

	public BarWidget(TextureRegion backImage, TextureRegion image, int setFullWidth) {

		fullWidth = setFullWidth;
		background = new PyramideImage(new NinePatch(backImage, 4, 4, 4, 4));
		bar = new PyramideImage(new NinePatch(image, 4, 4, 4, 4));
		background.setWidth(fullWidth);
		// prevWidth mirrors the initial bar width, so recalculate compares against what is
		// currently shown.
		prevWidth = 0.33f * fullWidth;
		bar.setWidth(prevWidth);
	}

	public void bindValue(Int setCurrent, Int setMax) {
		currentValue.value = setCurrent;
		maxValue.value = setMax;
		recalculate();
	}

	public void setPosition(int onX, int onY) {
		background.setPosition(onX, onY);
		bar.setPosition(onX, onY);
	}

	public void setScale(float scale) {
		bar.setScale(scale);
		background.setScale(scale);
	}

	public void remove() {
		bar.remove();
		background.remove();
		if (label != null) {
			label.remove();
		}
	}
}
