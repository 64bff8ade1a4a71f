/*
 * Holds a path as an ordered list of tile steps, read by index. Each prependStep puts its step at
 * index 0, so steps added from the last tile back to the first end up in walking order.
 */
package pyramide9.slick2d.util.pathfinding;

import java.util.ArrayList;

/**
 * A path of tile steps; step 0 is the tile the path starts from.
 */
public class Path {
	private final ArrayList<Step> steps = new ArrayList<Step>();

	public int getLength() {
		return steps.size();
	}

	public Step getStep(int index) {
		return steps.get(index);
	}

	public int getX(int index) {
		return steps.get(index).x;
	}

	public int getY(int index) {
		return steps.get(index).y;
	}

	/**
	 * Inserting at the front shifts every existing step up one index, so each call costs time in
	 * proportion to the path's length.
	 */
	public void prependStep(int x, int y) {
		steps.add(0, new Step(x, y));
	}

	/**
	 * A step's coordinates are final and cannot change after it is built.
	 */
	public static class Step {
		private final int x;
		private final int y;

		public Step(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}
	}
}
