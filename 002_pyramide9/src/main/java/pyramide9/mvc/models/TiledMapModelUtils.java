package pyramide9.mvc.models;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;

/**
 * Helpers over the creatures of a tiled map.
 */
public class TiledMapModelUtils {
	/**
	 * The living creature nearest to the host, other than the host itself; null when there is none.
	 */
	public static RPGCreature findClosestCreature(RPGCreature host, Iterable<? extends RPGCreature> creatures) {
		RPGCreature closest = null;
		float best = Float.MAX_VALUE;
		for (RPGCreature c : creatures) {
			// The host and dead creatures are skipped. On equal distance, the first one found is
			// kept.
			if (c == host || !c.isAlive) continue;
			float distance = host.position.distanceTo(c.position);
			if (distance < best) {
				best = distance;
				closest = c;
			}
		}
		return closest;
	}
}
