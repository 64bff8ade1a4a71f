package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pyramide9.listeners.onclick.VisibilityListener;
import pyramide9.objects.Node;

public class PyramideImageButton<T extends Node> extends ImageButton {
	public T linkedObject;

	public TextureRegion originalImage;
	public Pixmap picture; // for pixelmap alpha check

	public PyramideImageButton(Drawable imageUp) {
		super(imageUp);
		picture = null;
		linkedObject = null;
	}

	public PyramideImageButton(TextureRegion imageUp) {
		this(new TextureRegionDrawable(imageUp));
	}

	public PyramideImageButton(TextureRegion imageUp, T setLinkedObject) {
		this(imageUp);
		this.linkedObject = setLinkedObject;
	}

	/**
	 * The pixmap must match the region's size and orientation for the alpha test in hit to line
	 * up.
	 */
	public PyramideImageButton(TextureRegion region, Pixmap setPicture) {
		this(region);
		this.originalImage = region;
		this.picture = setPicture;
	}

	@Override
	public void setPosition(float toX, float toY) {
		super.setPosition(toX, toY);
	}

	public void addVisibilityEffect(Actor actor) {
		addListener(new VisibilityListener(actor));
	}

	public void addVisibilityEffect(Actor actor, Boolean toVisible) {
		addListener(new VisibilityListener(actor, toVisible));
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor result = super.hit(x, y, touchable);
		if (result == null) return null;
		// Transparent pixels reject the hit, so clicks pass through to actors beneath the empty
		// parts of the image.
		if (!isTransparent((int) (x), (int) (y))) return result;
		return null;

	}

	// checks the alpha byte of the picture pixel under the point (y is flipped)
	public boolean isTransparent(int x, int y) {
		if (picture != null) {
			// Pixmap rows count from the top while actor coordinates count from the bottom, so y
			// is mirrored: actor row 0 is the pixmap's last row.
			y = (int) (getHeight() - 1 - y);
			int pixel = picture.getPixel(x, y);
			// Keeps only the lowest byte, which is alpha in Pixmap's RGBA8888 format.
			pixel = pixel & 0xFF;
			return (pixel == 0);
		}
		// With no pixmap every point counts as opaque.
		return false;
	}
}
