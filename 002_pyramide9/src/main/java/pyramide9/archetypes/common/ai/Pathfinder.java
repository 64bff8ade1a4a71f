package pyramide9.archetypes.common.ai;

import java.util.Arrays;
import java.util.PriorityQueue;

import pyramide9.map.PyramideMap;
import pyramide9.objects.movement.Point;
import pyramide9.slick2d.util.pathfinding.Path;

/**
 * A* search over a map from a start point that is watched, not copied: give it a creature's own
 * position object and it always searches from where the creature stands.
 */
public class Pathfinder {
	private final PyramideMap map;
	private final int maxSearchDistance;
	private final boolean allowDiagMovement;
	private final Point start;

	public Pathfinder(PyramideMap map, int maxSearchDistance, boolean allowDiagMovement, Point start) {
		this.map = map;
		this.maxSearchDistance = maxSearchDistance;
		this.allowDiagMovement = allowDiagMovement;
		this.start = start;
	}

	/**
	 * The cheapest path of at most maxSearchDistance steps from the start to the target, its first
	 * step being the start; null when the target is the start, an obstacle or out of reach.
	 * Blocked tiles are avoided, except the target itself (e.g. a creature being chased).
	 */
	public Path findPath(Point targetTile) {
		int tx = targetTile.x;
		int ty = targetTile.y;
		// A target equal to the start gives null, not a one-step path, so callers reading step 1
		// never see a path that short.
		if ((start.x == tx && start.y == ty) || map.isObstacle(tx, ty))
			return null;
		int width = map.getWidthInTiles();
		int size = width * map.getHeightInTiles();
		// Per-search arrays over the whole map, indexed y * width + x; on a 20-wide map, tile (3,
		// 2) is 43.
		float[] cost = new float[size];
		// MAX_VALUE marks a tile not reached yet, so any real cost is lower.
		Arrays.fill(cost, Float.MAX_VALUE);
		int[] depth = new int[size];
		int[] parent = new int[size];
		boolean[] closed = new boolean[size];
		int origin = start.y * width + start.x;
		int target = ty * width + tx;
		// Queued nodes are never updated; a cheaper route adds a new node, and the stale one is
		// skipped as closed when polled.
		PriorityQueue<Node> open = new PriorityQueue<Node>();
		cost[origin] = 0;
		open.add(new Node(origin, heuristic(start.x, start.y, tx, ty)));
		while (!open.isEmpty()) {
			int current = open.poll().index;
			if (closed[current])
				continue;
			// Checked on poll, not on push, so the cheapest queued route to the target has been
			// settled.
			if (current == target)
				return buildPath(parent, origin, target, width);
			closed[current] = true;
			int cx = current % width;
			int cy = current / width;
			map.pathFinderVisited(cx, cy);
			// A tile reached in maxSearchDistance steps is not expanded, which caps the path
			// length.
			if (depth[current] >= maxSearchDistance)
				continue;
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++) {
					if ((dx == 0 && dy == 0) || (!allowDiagMovement && dx != 0 && dy != 0))
						continue;
					int nx = cx + dx;
					int ny = cy + dy;
					if (!map.contains(nx, ny))
						continue;
					int next = ny * width + nx;
					// The target may itself be blocked, e.g. by a chased creature, so it is
					// exempt.
					if (closed[next] || (next != target && map.blocked(nx, ny)))
						continue;
					float nextCost = cost[current] + map.getCost(cx, cy, nx, ny);
					if (nextCost < cost[next]) {
						cost[next] = nextCost;
						parent[next] = current;
						depth[next] = depth[current] + 1;
						open.add(new Node(next, nextCost + heuristic(nx, ny, tx, ty)));
					}
				}
		}
		return null;
	}

	private float heuristic(int x, int y, int tx, int ty) {
		int dx = Math.abs(tx - x);
		int dy = Math.abs(ty - y);
		if (!allowDiagMovement)
			return dx + dy;
		// Octile estimate with diagonals near sqrt 2: dx 3, dy 1 gives 3 + 0.414 = 3.414.
		return Math.max(dx, dy) + 0.41421f * Math.min(dx, dy);
	}

	private Path buildPath(int[] parent, int origin, int target, int width) {
		Path path = new Path();
		// Walks parents back from the target and prepends, so steps come out start first.
		for (int tile = target; tile != origin; tile = parent[tile])
			path.prependStep(tile % width, tile / width);
		path.prependStep(origin % width, origin / width);
		return path;
	}

	private static final class Node implements Comparable<Node> {
		final int index;
		final float estimate;

		Node(int index, float estimate) {
			this.index = index;
			this.estimate = estimate;
		}

		@Override
		public int compareTo(Node other) {
			return Float.compare(estimate, other.estimate);
		}
	}
}
