package pyramide9.archetypes.common.loaders;

import pyramide9.archetypes.common.containers.NameList;
import pyramide9.loaders.NodeLoader;
import pyramide9.objects.Node;

/**
 * Loads the "names" lists of a names file; names already in the known list, or read before, are
 * skipped.
 */
public class NameLoader extends NodeLoader<Node> {
	public NameList knownNames;

	public NameLoader(String fromPath, NameList setKnownNames) {
		super(fromPath);
		knownNames = setKnownNames;
		wildcardFileExtension = "names";
	}

	@Override
	protected void parseYaml(Object o) {
		ya.setNextYamlNode(o);
		for (Object entry : ya.getList("names")) {
			String name = entry.toString();
			// Checked against both lists, so a name repeated across files is added once.
			if (knownNames.containsWithCode(name) || results.containsWithCode(name)) continue;
			Node node = new Node();
			// IDs continue after the known names: 10 known and 2 new before this gives ID 12.
			node.ID = knownNames.size() + results.size();
			node.code = name;
			node.name = name;
			results.add(node);
		}
	}
}
