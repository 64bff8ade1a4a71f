package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * An image actor sized to its picture; with a pixmap, clicks on its transparent pixels pass
 * through.
 */
public class PyramideImage extends Image {
	public Pixmap picture;

	public PyramideImage(TextureRegion region) {
		super(region);
	}

	public PyramideImage(NinePatch patch) {
		super(patch);
	}

	/** The pixmap must match the region's size for the alpha test in hit. */
	public PyramideImage(TextureRegion region, Pixmap setPicture) {
		super(region);
		// Used only by the hit test; the region is what gets drawn.
		picture = setPicture;
	}

	public void setImage(Drawable drawable) {
		setDrawable(drawable);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Bounds and touchability are checked first, so the alpha test can only turn a hit into a
		// miss.
		Actor result = super.hit(x, y, touchable);
		// Pixmap rows count from the top, and the lowest byte of an RGBA8888 pixel is alpha.
		if (result != null && picture != null && (picture.getPixel((int) x, (int) (getHeight() - y)) & 0xFF) == 0) return null;
		return result;
	}
}
