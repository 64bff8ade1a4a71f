package pyramide9.primitives;

import pyramide9.objects.movement.Point;

public class FloatPoint {
	public float x;
	public float y;

	public FloatPoint(float setX, float setY) {
		x = setX;
		y = setY;
	}

	/** The tile holding this point (coordinates rounded down). */
	public Point toPoint() {
		// floor instead of a cast, so negatives round down: -0.5 lands on tile -1.
		return new Point((int) Math.floor(x), (int) Math.floor(y));
	}
}
