package pyramide9.objects;

import pyramide9.primitives.Int;

/**
 * A node holding one integer value.
 */
public class Numeric extends Node {
	public Int value;

	public Numeric(int setID, int intValue) {
		ID = setID;
		// Wrapped in a mutable Int, so every holder of this value sees later changes.
		value = new Int(intValue);
	}
}
