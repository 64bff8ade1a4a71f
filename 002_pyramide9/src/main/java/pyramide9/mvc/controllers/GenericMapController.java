package pyramide9.mvc.controllers;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.objects.movement.Point;

/**
 * Receives the clicks a GenericMapView takes on its map.
 */
public interface GenericMapController {
	void creatureClicked(RPGCreature creature);

	void tileClicked(Point tile);
}
