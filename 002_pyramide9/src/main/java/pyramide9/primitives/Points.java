package pyramide9.primitives;

/**
 * A pool of points (e.g. action points) with a current and a maximum value.
 */
public class Points {
	public Int currentValue;
	public Int maxValue;

	public Points(int max) {
		maxValue = new Int(max);
		// Separate Int objects, so lowering the current value never changes the maximum.
		currentValue = new Int(max);
	}

	public void decrease(int delta) {
		// Not clamped, so the current value can drop below zero.
		currentValue.decrease(delta);
	}

	public void setToMax() {
		currentValue.value = maxValue.value;
	}
}
