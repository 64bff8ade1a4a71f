package pyramide9.objects;

/**
 * A node loaded from the data files; items also keep the code of their subgroup.
 */
public class DataNode extends Node {
	/**
	 * Null until set, unlike groupCode, which starts as an empty string.
	 */
	public String subGroupCode;
}
