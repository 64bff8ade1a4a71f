/*
 * Image button that stays hidden until hovered: init attaches a display-on-hover and a
 * hide-on-unhover listener. While hidden, draw skips rendering but still validates layout. The
 * pixmap goes to the parent for alpha hit testing.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.listeners.onhover.DisplayOnHoverListener;
import pyramide9.listeners.onhover.HideOnUnhoverListener;

public class PyramideHoverOverlayImage extends PyramideImageButton {
	private boolean isHidden;

	public PyramideHoverOverlayImage(TextureRegion region, Pixmap setPicture) {
		super(region, setPicture);
		this.isHidden = true;
	}

	public void init() {
		addListener(new DisplayOnHoverListener(this));
		addListener(new HideOnUnhoverListener(this));
		setHidden(true);
	}

	public void setHidden(boolean toValue) {
		isHidden = toValue;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!isHidden) {
			super.draw(batch, parentAlpha);
		} else this.validate();
	}
}
