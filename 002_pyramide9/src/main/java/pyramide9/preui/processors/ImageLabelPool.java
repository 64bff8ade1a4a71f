package pyramide9.preui.processors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import pyramide9.preui.elements.PyramideImage;

/**
 * Image labels made ahead of time from a blank picture; a view changes their image when it shows
 * one.
 */
public class ImageLabelPool {
	public final ArrayList<PyramideImage> labels = new ArrayList<>();

	public ImageLabelPool(int size, TextureRegion blank) {
		// Every label starts with the same blank region; size 0 leaves the list empty.
		for (int i = 0; i < size; i++) labels.add(new PyramideImage(blank));
	}
}
