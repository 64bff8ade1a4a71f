/*
 * Records which tiles one creature can see: updateFov clears the grid and runs the map's shared
 * PrecisePermissive from the creature's position and sight range, whose visit callbacks mark the
 * tiles, while bounds and obstacles come from the map.
 */
package pyramide9.map.utils;

import java.util.Arrays;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.movement.Point;
import pyramide9.rlforj.los.PrecisePermissive;

/**
 * The tiles one creature sees from where it stands, up to its sight range.
 */
public class FOVBoard implements PrecisePermissive.Board {
	private final PyramideMap map;
	private final RPGCreature creature;
	/**
	 * Indexed [x][y] and sized to the map when built; all false until the first updateFov.
	 */
	private final boolean[][] seen;

	public FOVBoard(PyramideMap map, RPGCreature creature) {
		this.map = map;
		this.creature = creature;
		seen = new boolean[map.getWidthInTiles()][map.getHeightInTiles()];
	}

	public void updateFov() {
		// Cleared first so tiles seen from an earlier position do not stay marked after the
		// creature moves.
		for (boolean[] column : seen)
			Arrays.fill(column, false);
		map.fov.visitFieldOfView(this, creature.position.x, creature.position.y, creature.sightRange);
	}

	public boolean canSee(Point tile) {
		// Bounds are checked first, so a tile off the map gives false instead of an index error.
		return contains(tile.x, tile.y) && seen[tile.x][tile.y];
	}

	@Override
	public boolean contains(int x, int y) {
		return map.contains(x, y);
	}

	@Override
	public boolean isObstacle(int x, int y) {
		return map.isObstacle(x, y);
	}

	@Override
	public void visit(int x, int y) {
		seen[x][y] = true;
	}
}
