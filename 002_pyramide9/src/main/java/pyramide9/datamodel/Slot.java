package pyramide9.datamodel;

/**
 * A shared, rebindable reference: holders keep the slot and read whatever value it holds now.
 */
public class Slot<T> {
	public T value;

	/**
	 * An empty slot holds null until a value is set.
	 */
	public Slot() {
	}

	public Slot(T setValue) {
		value = setValue;
	}
}
