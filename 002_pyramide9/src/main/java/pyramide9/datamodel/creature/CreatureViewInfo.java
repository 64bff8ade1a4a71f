package pyramide9.datamodel.creature;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.dataview.ViewInfo;

/**
 * The image of a creature model; ID and code are those of its CreatureModelInfo.
 */
public class CreatureViewInfo extends ViewInfo {
	public CreatureViewInfo(TextureRegion region) {
		// ViewInfo also wraps the region in a drawable.
		super(region);
	}
}
