package pyramide9.preui.layouts;

/**
 * One line of what happened in a turn, e.g. "Guard was damaged for 3 point.".
 */
public class StatusChange {
	/**
	 * Not final, so StatusChanges can append later extendable events to it.
	 */
	public String text;
	/** Later extendable events are appended to this line instead of opening a new one. */
	public final boolean extendable;

	public StatusChange(String text, boolean extendable) {
		this.text = text;
		this.extendable = extendable;
	}

	@Override
	public String toString() {
		return text;
	}
}
