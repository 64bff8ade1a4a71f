package pyramide9.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import java.util.ArrayList;

/**
 * Loads the Tiled maps (.tmx) of the data/maps folder.
 */
public class MapManager {
	public static final String MAP_DIR = "data/maps";

	/** Names of the maps found by loadMapList, without the .tmx extension. */
	public final ArrayList<String> mapList = new ArrayList<String>();

	private final AssetManager assets = new AssetManager();

	public MapManager() {
		// Maps resolve as internal files, the same place loadMapList looks.
		assets.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
	}

	public void loadMapList() {
		mapList.clear();
		// Lists only the .tmx files directly in the folder. The list is rebuilt on each call.
		for (FileHandle file : Gdx.files.internal(MAP_DIR).list(".tmx"))
			mapList.add(file.nameWithoutExtension());
	}

	/** Loads the named map of the list into the given map object and returns that object. */
	public PyramideMap loadMap(String name, PyramideMap map) {
		// Only names found by the last loadMapList are accepted.
		if (!mapList.contains(name))
			throw new IllegalArgumentException("Unknown map: " + name);
		map.loadDir = MAP_DIR;
		map.path = MAP_DIR + "/" + name + ".tmx";
		assets.load(map.path, TiledMap.class);
		// Blocks until the map is loaded, so onAssetsLoaded can fetch it at once.
		assets.finishLoading();
		map.onAssetsLoaded(assets);
		return map;
	}
}
