package pyramide9.slick2d.util.pathfinding;

/**
 * A grid of tiles that a path finder can search.
 */
public interface TileBasedMap {
	int getWidthInTiles();

	int getHeightInTiles();

	/** True when a mover can't enter the tile. */
	boolean blocked(int x, int y);

	/** The cost of stepping from (sx, sy) to the neighbouring (tx, ty). */
	float getCost(int sx, int sy, int tx, int ty);

	/** Called for each tile the path finder expands; a hook for debugging searches. */
	default void pathFinderVisited(int x, int y) {
	}
}
