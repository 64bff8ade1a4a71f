package pyramide9.archetypes.rpg.model;

import java.util.ArrayList;
import java.util.HashMap;

import pyramide9.objects.Numeric;

/**
 * Integer values by code (e.g. item stats, ingredients); get creates a missing entry at 0.
 */
public class ValueSet<T> {
	public final ArrayList<Numeric> iterationList = new ArrayList<>();
	private final HashMap<String, Numeric> values = new HashMap<>();

	public Numeric get(String code) {
		Numeric entry = values.get(code);
		if (entry == null) {
			// Entries get their insertion position, the first code 0, the second 1, and start at
			// value 0.
			entry = new Numeric(iterationList.size(), 0);
			entry.code = code;
			values.put(code, entry);
			iterationList.add(entry);
		}
		return entry;
	}

	/**
	 * Setting a missing code creates its entry first.
	 */
	public void setValue(String code, int toValue) {
		get(code).value.value = toValue;
	}
}
