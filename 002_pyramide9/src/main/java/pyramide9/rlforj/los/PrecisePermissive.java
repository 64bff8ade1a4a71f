package pyramide9.rlforj.los;

import java.util.ArrayList;
import java.util.List;

/**
 * Precise permissive field of view and line of sight on a grid: a square is seen when some line
 * from inside the viewer's square reaches inside it without touching an obstacle square (or a
 * square off the board). Each quadrant is swept diagonal by diagonal, keeping a list of views
 * (wedges between a shallow and a steep line, ordered from shallow to steep) that obstacles
 * narrow, split or close.
 */
public class PrecisePermissive {

	/** The grid looked over; squares outside it block sight. */
	public interface Board {
		boolean contains(int x, int y);
		boolean isObstacle(int x, int y);
		void visit(int x, int y);
	}

	/** Visits every square seen from (x, y) within the given radius, the viewer's own included. */
	public void visitFieldOfView(Board board, int x, int y, int radius) {
		// The viewer's square is visited here; the sweeps start on the next diagonal.
		if (board.contains(x, y))
			board.visit(x, y);
		// Four quadrants with signs (+-1, +-1); squares on the axes lie in two quadrants and can
		// be visited twice.
		for (int dx = -1; dx <= 1; dx += 2)
			for (int dy = -1; dy <= 1; dy += 2)
				sweep(board, x, y, dx, dy, radius, radius, radius * radius);
	}

	/** True when the target square is seen from the start square, at any distance. */
	public boolean existsLineOfSight(final Board board, int startX, int startY, final int targetX, final int targetY) {
		// Start equal to target counts as seen; the sweep then covers no diagonal.
		final boolean[] seen = { startX == targetX && startY == targetY };
		Board probe = new Board() {
			public boolean contains(int x, int y) { return board.contains(x, y); }
			public boolean isObstacle(int x, int y) { return board.isObstacle(x, y); }
			public void visit(int x, int y) { seen[0] |= x == targetX && y == targetY; }
		};
		// Only the quadrant towards the target is swept, up to the target's rectangle; radius2 at
		// MAX_VALUE drops the distance limit.
		sweep(probe, startX, startY, targetX < startX ? -1 : 1, targetY < startY ? -1 : 1,
				Math.abs(targetX - startX), Math.abs(targetY - startY), Integer.MAX_VALUE);
		return seen[0];
	}

	/**
	 * One quadrant in local coordinates: the viewer's square is [0,1]x[0,1] and square (x, y)
	 * maps to the board square (ox + x*dx, oy + y*dy).
	 */
	private void sweep(Board board, int ox, int oy, int dx, int dy, int extentX, int extentY, int radius2) {
		List<View> views = new ArrayList<View>();
		// Far enough past the last diagonal that the starting lines cover the whole quadrant.
		int far = extentX + extentY + 2;
		// The first view runs along both quadrant edges, through the viewer square's corners (0,
		// 1) and (1, 0).
		views.add(new View(new Line(0, 1, far, 0), new Line(1, 0, 0, far)));
		// Diagonal i holds the squares with x + y = i; the sweep stops early once no view is left.
		for (int i = 1; i <= extentX + extentY && !views.isEmpty(); i++) {
			int v = 0;
			// j is y, so squares go from shallow to steep like the views, and v only moves forward
			// along a diagonal.
			for (int j = Math.max(0, i - extentX); j <= Math.min(i, extentY) && v < views.size(); j++)
				v = visitSquare(board, views, v, i - j, j, ox, oy, dx, dy, radius2);
		}
	}

	/**
	 * Returns the view index to start from for the next square on the same diagonal.
	 */
	private int visitSquare(Board board, List<View> views, int v, int x, int y, int ox, int oy, int dx, int dy, int radius2) {
		// top left corner (x, y+1), bottom right corner (x+1, y)
		while (v < views.size() && views.get(v).steep.side(x + 1, y) >= 0)
			v++;
		// Every remaining view passes below this square.
		if (v == views.size())
			return v;
		View view = views.get(v);
		// The square lies wholly on the shallow side of the current view, so no view sees it.
		if (view.shallow.side(x, y + 1) <= 0)
			return v;
		int bx = ox + x * dx;
		int by = oy + y * dy;
		boolean inside = board.contains(bx, by);
		// Radius is measured with the square's indices: with radius 2, (1, 1) is visited, (2, 1)
		// is not.
		if (inside && x * x + y * y <= radius2)
			board.visit(bx, by);
		// Squares off the board fall through and narrow the views like obstacles.
		if (inside && !board.isObstacle(bx, by))
			return v;
		// The bottom-right corner on or below the shallow line means the obstacle covers the
		// shallow edge.
		boolean cutsShallow = view.shallow.side(x + 1, y) <= 0;
		boolean cutsSteep = view.steep.side(x, y + 1) >= 0;
		// Covers both edges, so the view closes.
		if (cutsShallow && cutsSteep) {
			views.remove(v);
		} else if (cutsShallow) {
			view.addShallowBump(x, y + 1);
			if (view.isEmpty())
				views.remove(v);
		} else if (cutsSteep) {
			view.addSteepBump(x + 1, y);
			if (view.isEmpty())
				views.remove(v);
		} else {
			// the obstacle lies inside the view: one view passes below it, one above
			View above = view.copy();
			// Inserted right after v, keeping the list ordered from shallow to steep.
			views.add(v + 1, above);
			above.addShallowBump(x, y + 1);
			if (above.isEmpty())
				views.remove(v + 1);
			view.addSteepBump(x + 1, y);
			if (view.isEmpty())
				views.remove(v);
		}
		// After a removal, v already points at the next view.
		return v;
	}

	private static final class Line {
		int xi, yi, xf, yf;

		Line(int xi, int yi, int xf, int yf) {
			this.xi = xi;
			this.yi = yi;
			this.xf = xf;
			this.yf = yf;
		}

		/** Positive when (x, y) lies on the steep side of the line, 0 when on it. */
		int side(int x, int y) {
			// Cross product of the line's direction with (x, y) minus its start; for the line (0,
			// 1)-(2, 0) the point (1, 1) gives 1.
			return (xf - xi) * (y - yi) - (yf - yi) * (x - xi);
		}
	}

	private static final class Bump {
		final int x, y;
		/**
		 * The previous bump on the same side; a chain runs newest first.
		 */
		final Bump parent;

		Bump(int x, int y, Bump parent) {
			this.x = x;
			this.y = y;
			this.parent = parent;
		}
	}

	private static final class View {
		final Line shallow, steep;
		Bump shallowBump, steepBump;

		View(Line shallow, Line steep) {
			this.shallow = shallow;
			this.steep = steep;
		}

		View copy() {
			View c = new View(new Line(shallow.xi, shallow.yi, shallow.xf, shallow.yf), new Line(steep.xi, steep.yi, steep.xf, steep.yf));
			// Bumps are final and new ones only prepend, so both views can share the chains.
			c.shallowBump = shallowBump;
			c.steepBump = steepBump;
			return c;
		}

		/** Raises the shallow line over (x, y), pivoting on steep bumps it would pass above. */
		void addShallowBump(int x, int y) {
			shallow.xf = x;
			shallow.yf = y;
			shallowBump = new Bump(x, y, shallowBump);
			// Newest to oldest; each pivot changes the line that the older bumps are tested
			// against.
			for (Bump b = steepBump; b != null; b = b.parent)
				if (shallow.side(b.x, b.y) < 0) {
					shallow.xi = b.x;
					shallow.yi = b.y;
				}
		}

		/** Lowers the steep line under (x, y), pivoting on shallow bumps it would pass below. */
		void addSteepBump(int x, int y) {
			steep.xf = x;
			steep.yf = y;
			steepBump = new Bump(x, y, steepBump);
			// Newest to oldest; each pivot changes the line that the older bumps are tested
			// against.
			for (Bump b = shallowBump; b != null; b = b.parent)
				if (steep.side(b.x, b.y) > 0) {
					steep.xi = b.x;
					steep.yi = b.y;
				}
		}

		/** A view whose two lines coincide through a corner of the viewer's square sees nothing. */
		boolean isEmpty() {
			return shallow.side(steep.xi, steep.yi) == 0 && shallow.side(steep.xf, steep.yf) == 0
					&& (shallow.side(0, 1) == 0 || shallow.side(1, 0) == 0);
		}
	}
}
