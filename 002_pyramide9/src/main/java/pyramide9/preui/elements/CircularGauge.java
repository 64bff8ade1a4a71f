/*
 * Dial widget: a background drawable with a needle image rotated in proportion to value. Each draw
 * places the needle so that its anchor lands on the background's anchor point, then sets its
 * rotation by linear interpolation between the start and end angles. The preferred size is the
 * background's minimum size, and the background is drawn at that size.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CircularGauge extends Widget {
	private final Drawable background;
	private final float bgAnchorX;
	private final float bgAnchorY;
	private final Image needle;
	private final float ndlAnchorX;
	private final float ndlAnchorY;
	private final float ndlStartAngle;
	private final float ndlEndAngle;
	public float value;

	public CircularGauge(Drawable background, float bgAnchorX, float bgAnchorY, Drawable needle, float ndlAnchorX, float ndlAnchorY, float ndlStartAngle, float ndlEndAngle) {
		this.background = background;
		this.bgAnchorX = bgAnchorX;
		this.bgAnchorY = bgAnchorY;
		this.needle = new Image(needle);
		this.ndlAnchorX = ndlAnchorX;
		this.ndlAnchorY = ndlAnchorY;
		this.ndlStartAngle = ndlStartAngle;
		this.ndlEndAngle = ndlEndAngle;
		value = 0;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		float x = getX();
		float y = getY();
		float width = getWidth();
		float height = getHeight();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		background.draw(batch, x, y, background.getMinWidth(), background.getMinHeight());
		// The origin is the rotation pivot, so the needle turns about its own anchor point.
		needle.setOrigin(ndlAnchorX, ndlAnchorY);
		needle.setPosition(x + bgAnchorX - ndlAnchorX, y + bgAnchorY - ndlAnchorY);
		// A value of 0 gives the start angle and 1 gives the end angle; for example start -90, end
		// 90 and value 0.25 give -45. Values outside 0..1 swing past the ends.
		float angle = value * (ndlEndAngle - ndlStartAngle) + ndlStartAngle;
		needle.setRotation(angle);
		needle.draw(batch, parentAlpha);
	}

	public float getPrefWidth() {
		return background.getMinWidth();
	}

	public float getPrefHeight() {
		return background.getMinHeight();
	}
}
