package pyramide9.map.utils;

import pyramide9.map.PyramideMap;
import pyramide9.objects.movement.MapObject;
import pyramide9.rlforj.los.PrecisePermissive;

/**
 * Checks whether one map object can see another over the map's obstacles.
 */
public class LOSCalculator {
	public PyramideMap map;
	public PrecisePermissive losAlgorithm;
	/** The result of the last calculatePath. */
	public boolean pathExists;

	public void calculatePath(MapObject from, MapObject to) {
		// Both map and losAlgorithm must be set first. The result is stored in pathExists, not
		// returned.
		pathExists = losAlgorithm.existsLineOfSight(map, from.position.x, from.position.y, to.position.x, to.position.y);
	}
}
