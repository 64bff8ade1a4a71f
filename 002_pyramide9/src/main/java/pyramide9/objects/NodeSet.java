package pyramide9.objects;

import java.util.ArrayList;

/**
 * A plain list of nodes that can be searched by code.
 */
public class NodeSet<T extends Node> extends ArrayList<T> {

	public boolean containsByCode(String byCode) {
		for (T node : this) {
			// Called on byCode, so a null byCode throws, and nodes with a null code never match.
			if (byCode.equals(node.code)) {
				return true;
			}
		}
		return false;
	}
}
