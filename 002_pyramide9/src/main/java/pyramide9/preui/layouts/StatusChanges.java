package pyramide9.preui.layouts;

import java.util.ArrayList;

/**
 * The lines a creature, inventory or processor collects for the event window, in order.
 */
public class StatusChanges extends ArrayList<StatusChange> {

	public void add(String text) {
		// A plain line, so the next extendable event starts a new line after it.
		add(new StatusChange(text, false));
	}

	/**
	 * Appends to the last line when that one is extendable too, so a burst of hits reads as one
	 * line; otherwise starts a new extendable line.
	 */
	public void addExtendableEvent(String text) {
		if (!isEmpty() && get(size() - 1).extendable) {
			get(size() - 1).text += " " + text;
		} else {
			add(new StatusChange(text, true));
		}
	}
}
