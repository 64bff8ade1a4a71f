package pyramide9.datamodel.creature;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import pyramide9.objects.movement.MapObject;

/**
 * The image of a creature or item on the map stage, linked to the map object it shows.
 */
public class MapObjectActor extends Image {
	/**
	 * The object this image shows; public, so it can be pointed at another.
	 */
	public MapObject mapObject;

	public MapObjectActor(Drawable drawable, MapObject setMapObject) {
		super(drawable);
		mapObject = setMapObject;
	}
}
