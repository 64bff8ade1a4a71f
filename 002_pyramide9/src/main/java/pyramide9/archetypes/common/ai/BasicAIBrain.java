package pyramide9.archetypes.common.ai;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.objects.ModeList;
import pyramide9.objects.movement.Point;
import pyramide9.slick2d.util.pathfinding.Path;

/**
 * A brain that walks its host towards a target tile with the host's pathfinder.
 */
public abstract class BasicAIBrain extends AbstractAIBrain {
	protected final PyramideMap map;
	/** The host's own position object, so it follows the host. */
	protected final Point position;
	/** The brain's modes; modes added here can be switched to. */
	protected final ModeList activityTypes;
	/** Path searches that failed since the last reset. */
	protected int failCounter;
	/** The first tile on the way to the target tile; x is -1 when there is no way. */
	protected Point nextTile;

	private Point targetTile;
	private Path path;

	public BasicAIBrain(RPGCreature host, PyramideMap map, ModeList modes) {
		super(host, modes);
		this.map = map;
		position = host.position;
		activityTypes = modes;
	}

	public void targetCreature(RPGCreature creature) {
		target = creature;
	}

	public void targetTile(Point tile) {
		targetTile = tile;
	}

	/** Looks for the way to the target tile and sets nextTile to its first step. */
	public void getTargetTile() {
		// The search starts from the host's live position, so a path found before the host moved
		// is stale.
		path = host.pathfinder.findPath(targetTile);
		if (path == null) {
			failCounter++;
			// -1 marks no way; chaseTargetTile should not follow it.
			nextTile = new Point(-1, -1);
		} else {
			// Step 0 is the start tile itself, so index 1 is the first move.
			nextTile = new Point(path.getX(1), path.getY(1));
		}
	}

	/**
	 * Sends the host along the way found by getTargetTile. When a creature stands on the next
	 * tile the host stays and its turn ends.
	 */
	public void chaseTargetTile() {
		// Call getTargetTile first: nextTile and path both come from it.
		if (map.getCreature(nextTile) != null) {
			// Dropping the goal keeps the host from walking into the occupied tile.
			host.movementGoal = null;
			host.setActionPoints(0);
		} else {
			host.addGoal(path);
		}
	}
}
