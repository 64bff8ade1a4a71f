package pyramide9.objects.movement;

import pyramide9.primitives.FloatPoint;

/**
 * A tile position; equal by value, so it can key maps of tiles.
 */
public class Point {
	public int x;
	public int y;

	public Point(int setX, int setY) {
		x = setX;
		y = setY;
	}

	public float distanceTo(Point other) {
		return (float) Math.hypot(other.x - x, other.y - y);
	}

	/** Direction to the other point in degrees, counted from +x towards +y. */
	public float angleTo(Point other) {
		// atan2 takes y first; the result lies in -180..180.
		return (float) Math.toDegrees(Math.atan2(other.y - y, other.x - x));
	}

	public FloatPoint toFloatPoint() {
		return new FloatPoint(x, y);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	@Override
	public int hashCode() {
		// Must agree with equals, so equal points hash alike; e.g. (1, 2) gives 33.
		return 31 * x + y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
