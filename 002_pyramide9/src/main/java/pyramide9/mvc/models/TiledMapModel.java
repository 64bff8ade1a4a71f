package pyramide9.mvc.models;

import java.util.HashMap;
import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.map.Floor;
import pyramide9.map.MapManager;
import pyramide9.mvc.controllers.turncontrollers.CreatureMovementController;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.slick2d.util.pathfinding.Path;

/**
 * Model of a tiled map with creatures moved by a creature movement controller; the hooks below
 * are called by that controller and by the map's Floor.
 */
public abstract class TiledMapModel extends PyramideModel {
	public MapManager mapManager;
	public final ControllerManager creatureMovementControllerManager = new ControllerManager();

	/**
	 * The goal of a path from the creature to the tile, found by the creature's pathfinder; null
	 * when there is no path or the creature already stands there.
	 */
	public MovementGoal canAddGoal(RPGCreature creature, Point target) {
		// A creature already on the target gets no goal, and the pathfinder is not asked.
		if (target.equals(creature.position)) return null;
		Path path = creature.pathfinder.findPath(target);
		return path == null ? null : new MovementGoal(target.x, target.y, path);
	}

	public Floor getFloor() {
		// getMap must return a Floor here, or the cast fails.
		return (Floor) getMap();
	}

	public abstract List<RPGCreature> getAllCreatures();

	public abstract List<RPGCreature> getPCCreatures();

	public abstract EventWindow getEventWindow();

	/** Called when every creature has had its turn. */
	public abstract void invokeNextTurn();

	/** True when the move runs into something that stops it (the move is then not made). */
	public abstract boolean processCollisions(RPGCreature creature, Move move);

	public abstract void creatureMoved(RPGCreature creature, Move move);

	/** Called when a creature has reached the end of its movement goal. */
	public abstract void checkForTileEffects(RPGCreature creature);

	/**
	 * The movement controllers by name; the first one added becomes the active one.
	 */
	public static class ControllerManager {
		public final HashMap<String, CreatureMovementController> controllers = new HashMap<>();
		public CreatureMovementController activeController;

		public void add(CreatureMovementController controller, String name) {
			controllers.put(name, controller);
			// Later adds never change the active controller. Adding under a name already used
			// replaces that map entry only.
			if (activeController == null) activeController = controller;
		}
	}
}
