package pyramide9.loaders;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.util.ArrayList;

/**
 * Base of the loaders that build game objects from the objects of a Tiled map.
 */
public class GenericMapObjectLoader<T> {
	public TiledMap map;
	public ArrayList<T> result = new ArrayList<>();

	public GenericMapObjectLoader(TiledMap setMap) {
		map = setMap;
	}

	/** The object's property as text, or null when it has none. */
	public String getProperty(MapObject object, String key) {
		// A missing key and a null value both give null.
		Object value = object.getProperties().get(key);
		return value == null ? null : value.toString();
	}

	public int getHeightInTiles() {
		// Read from the map's "height" property. The map must carry it.
		return map.getProperties().get("height", Integer.class);
	}
}
