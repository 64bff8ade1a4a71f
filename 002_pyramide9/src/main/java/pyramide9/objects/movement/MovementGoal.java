/*
 * A goal point that also walks a pathfinding Path: pathIndex is a cursor that advance moves
 * forward, and finished turns true once it reaches the path length.
 */
package pyramide9.objects.movement;

import pyramide9.slick2d.util.pathfinding.Path;

public class MovementGoal extends Point {
	public Path path;
	public int pathIndex;

	public boolean finished;

	public MovementGoal(int goalX, int goalY, Path path) {
		super(goalX, goalY);
		this.path = path;
		finished = false;
	}

	/**
	 * With a path of length 3, the third call makes pathIndex 3 and sets finished, so getPoint
	 * should only be used while finished is false.
	 */
	public void advance() {
		pathIndex++;
		if (pathIndex >= path.getLength()) {
			finished = true;
		}
	}

	public boolean equals(Point point) {
		if (point == null) return false;
		return x == point.x && y == point.y;
	}

	public boolean equals(MovementGoal goal) {
		if (goal == null) return false;
		return x == goal.x && y == goal.y;
	}

	public Point getPoint() {
		Path.Step step = path.getStep(pathIndex);
		return new Point(step.getX(), step.getY());
	}
}
