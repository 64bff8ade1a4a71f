package pyramide9.mvc.views;

/**
 * Something that refreshes what it shows from its current data.
 */
public interface Recalculable {
	/**
	 * Rebuilds what is shown from the current data; takes and returns nothing.
	 */
	void recalculate();
}
