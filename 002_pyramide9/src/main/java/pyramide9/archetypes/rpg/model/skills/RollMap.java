package pyramide9.archetypes.rpg.model.skills;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A YAML mapping of an interaction, in file order, with typed getters.
 */
public class RollMap extends LinkedHashMap<Object, Object> {

	public RollMap(Map<?, ?> yamlMap) {
		super(yamlMap);
	}

	public String getString(Object key) {
		// A value of another type throws ClassCastException; a missing key gives null.
		return (String) get(key);
	}

	public Map getMap(Object key) {
		return (Map) get(key);
	}
}
