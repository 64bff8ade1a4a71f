package pyramide9.dataview;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pyramide9.objects.DataNode;

/**
 * The image of a game entity or screen, as a region and as a drawable of that region.
 */
public class ViewInfo extends DataNode {
	public TextureRegion image;
	public TextureRegionDrawable drawableImage;

	public ViewInfo(TextureRegion region) {
		image = region;
		// Drawable and image share one region, so both show the same picture.
		drawableImage = new TextureRegionDrawable(region);
	}

	/** Loads the image file into a texture of its own. */
	public ViewInfo(FileHandle file) {
		// A new texture is made per call, so two infos from one file load it twice.
		this(new TextureRegion(new Texture(file)));
	}
}
