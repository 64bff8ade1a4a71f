package pyramide9.objects;

import java.util.ArrayList;
import java.util.HashMap;

import pyramide9.slick2d.util.Log;

/**
 * Base of every model entity: ID (-1 means none), code, name, tags, group and custom values.
 */
public class Node {
	public int ID = -1;
	public String code;
	public String name;
	public String description;
	public int rating;
	/**
	 * Starts empty rather than null, so getGroupCode returns null only if it is assigned null.
	 */
	public String groupCode = "";
	public int groupID = -1;
	public ArrayList<String> tags = new ArrayList<>();
	public HashMap<String, Integer> customValues = new HashMap<>();
	public HashMap<String, String> customStrings = new HashMap<>();

	/** The name, or the code when no name is set. */
	public String name() {
		// Both can be null, and then this returns null.
		return name != null ? name : code;
	}

	public String extendedName() {
		return name();
	}

	public void setCode(String setCode) {
		code = setCode;
	}

	public boolean hasTag(String tag) {
		return tags.contains(tag);
	}

	public ArrayList<String> getTags() {
		// The live list, not a copy, so changes to it affect hasTag.
		return tags;
	}

	public void outputTags() {
		Log.info(code + " tags: " + tags);
	}

	public int getRating() {
		return rating;
	}

	public String getGroupCode() {
		return groupCode;
	}

	/** The custom integer value, 0 when it was not set. */
	public int getCustomValue(String valueCode) {
		// A value that was never set and a stored 0 read the same.
		return customValues.getOrDefault(valueCode, 0);
	}
}
