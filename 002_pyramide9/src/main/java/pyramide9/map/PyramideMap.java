package pyramide9.map;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.map.TileCreatureList;
import pyramide9.objects.movement.Point;
import pyramide9.rlforj.los.PrecisePermissive;
import pyramide9.slick2d.util.pathfinding.TileBasedMap;

/**
 * A Tiled map with its creatures. Tile coordinates count rows from the top of the map. A tile
 * whose tileset tile has the property "obstacle" blocks movement and sight.
 */
public class PyramideMap implements TileBasedMap, PrecisePermissive.Board {
	public TiledMap map;
	public String path;
	public String loadDir;
	public boolean isInitted = false;

	public final HashMap<Point, TileCreatureList> creatures = new HashMap<Point, TileCreatureList>();
	public final ArrayList<RPGCreature> fullCreatureList = new ArrayList<RPGCreature>();

	/** Rows of columns: 1 for a tile that the player's creatures see, 0 for an unseen one. */
	public final List<List<Float>> visible = new ArrayList<List<Float>>();
	public final PrecisePermissive fov = new PrecisePermissive();
	/** The creature whose field of view is being marked in visible. */
	public RPGCreature currentFovCreature;

	private int widthInTiles;
	private int heightInTiles;
	private int tileWidth;
	private int tileHeight;
	private boolean[][] obstacles;

	public PyramideMap() {
	}

	public PyramideMap(String loadDir, String name) {
		this.loadDir = loadDir;
		path = loadDir + "/" + name + ".tmx";
	}

	/** Takes the loaded map at path and reads its size and obstacles. */
	public void onAssetsLoaded(AssetManager assets) {
		map = assets.get(path, TiledMap.class);
		MapProperties props = map.getProperties();
		widthInTiles = props.get("width", Integer.class);
		heightInTiles = props.get("height", Integer.class);
		tileWidth = props.get("tilewidth", Integer.class);
		tileHeight = props.get("tileheight", Integer.class);

		// Indexed [x][y], with y counted from the top.
		obstacles = new boolean[widthInTiles][heightInTiles];
		// An obstacle in any tile layer blocks the tile. Other kinds of layer are skipped.
		for (MapLayer layer : map.getLayers()) {
			if (!(layer instanceof TiledMapTileLayer))
				continue;
			// For example, with height 10, top row y = 0 reads cell row 9.
			for (int x = 0; x < widthInTiles; x++)
				for (int y = 0; y < heightInTiles; y++) {
					// the loader keeps cell rows bottom up
					TiledMapTileLayer.Cell cell = ((TiledMapTileLayer) layer).getCell(x, heightInTiles - 1 - y);
					// Empty cells and cells without a tile block nothing. Only the presence of the
					// key matters, not its value.
					if (cell != null && cell.getTile() != null && cell.getTile().getProperties().containsKey("obstacle"))
						obstacles[x][y] = true;
				}
		}
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	@Override
	public int getWidthInTiles() {
		return widthInTiles;
	}

	@Override
	public int getHeightInTiles() {
		return heightInTiles;
	}

	@Override
	public boolean contains(int x, int y) {
		return x >= 0 && y >= 0 && x < widthInTiles && y < heightInTiles;
	}

	/** Tiles off the map count as obstacles. */
	@Override
	public boolean isObstacle(int x, int y) {
		// The bounds check comes first, so off-map tiles never index the array.
		return !contains(x, y) || obstacles[x][y];
	}

	@Override
	public void visit(int x, int y) {
		// Indexed row first, unlike obstacles. Its rows must already be filled to the map's size
		// before a field of view is visited.
		visible.get(y).set(x, 1F);
	}

	/** The living creature on the tile, or null. */
	public RPGCreature getCreature(Point tile) {
		return getCreature(tile.x, tile.y);
	}

	private RPGCreature getCreature(int x, int y) {
		// Dead creatures never occupy a tile.
		for (RPGCreature creature : fullCreatureList)
			if (creature.isAlive && creature.position.x == x && creature.position.y == y)
				return creature;
		return null;
	}

	/** Obstacles and living creatures block movement. */
	@Override
	public boolean blocked(int x, int y) {
		// Off-map tiles are blocked through isObstacle.
		return isObstacle(x, y) || getCreature(x, y) != null;
	}

	@Override
	public float getCost(int sx, int sy, int tx, int ty) {
		// A diagonal step costs about the square root of 2; a straight step costs 1.
		return sx != tx && sy != ty ? 1.41421f : 1f;
	}
}
