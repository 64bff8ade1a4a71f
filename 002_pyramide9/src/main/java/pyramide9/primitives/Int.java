package pyramide9.primitives;

/**
 * A mutable int, so several holders can share one value.
 */
public class Int {
	public int value;

	public Int(int setValue) {
		value = setValue;
	}

	public void increase(int delta) {
		// Seen by every holder of this Int; a negative delta lowers the value.
		value += delta;
	}

	public void decrease(int delta) {
		value -= delta;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
