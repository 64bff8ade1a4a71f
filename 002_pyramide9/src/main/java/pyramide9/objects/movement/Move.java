/*
 * Immutable pair of points; the constructor takes the destination before the origin.
 */
package pyramide9.objects.movement;

public class Move {
	public final Point to;
	public final Point from;

	public Move(Point to, Point from) {
		this.to = to;
		this.from = from;
	}
}
