package pyramide9.loaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

import pyramide9.datamodel.GroupInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.Node;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * NodeLoader for DataNodes: groups, tags, custom fields and the file-wide globals. Used directly
 * (not subclassed), it loads every entry as a plain DataNode.
 */
public class DataNodeLoader<T extends DataNode> extends NodeLoader<T> {
	/**
	 * Refilled from the current file's globals by the fill methods. Old values stay until one of
	 * them runs.
	 */
	public ArrayList<String> globalTags = new ArrayList<>();
	public ArrayList<GroovyPyramideScript> globalReqs = new ArrayList<>();
	public ArrayList<GroovyPyramideScript> globalEffects = new ArrayList<>();

	public DataNodeLoader(String fromPath) {
		super(fromPath);
	}

	public DataNodeLoader(String fromPath, TextureAtlas setAtlas) {
		super(fromPath, setAtlas);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		// The exact class check means only a plain DataNodeLoader adds a node here. In a subclass
		// this step adds nothing.
		if (getClass() == DataNodeLoader.class) results.add((T) fillNode(new DataNode()));
	}

	/** Gives the node the base fields of the current entry, its group code, custom fields and tags. */
	protected <N extends DataNode> N fillNode(N node) {
		// Definitions are read first, so custom fields declared in this same entry are known when
		// its values are read.
		parseDefinitions(results);
		parseCustomFields(results, node);
		node.ID = results.getFreeID();
		node.code = entityCode;
		node.name = entityName;
		node.description = entityDescription;
		node.rating = entityRating;
		// No group container is given, so only the group codes are set and groupID keeps its
		// value.
		setGroup(node, null);
		// Reread for each entry, since a later "globals" document in the same file replaces the
		// globals.
		fillGlobalTags();
		setTags(node);
		return node;
	}

	/** Sets the custom fields the container declares that the current entry has. */
	protected void parseCustomFields(NodeContainer<?> container, DataNode node) {
		// Only declared fields that the entry actually has are stored. Missing ones leave the maps
		// untouched.
		for (String code : container.customValuesInt)
			if (ya.hasKey(code)) node.customValues.put(code, ya.getInteger(code));
		for (String code : container.customValuesString)
			if (ya.hasKey(code)) node.customStrings.put(code, ya.getString(code));
	}

	/** Reads "group" (looked up in groups for its ID, when given) and "subgroup". */
	protected void setGroup(DataNode node, NodeContainer<GroupInfo> groups) {
		if (ya.hasKey("group")) {
			node.groupCode = ya.getString("group");
			if (groups != null) {
				GroupInfo group = groups.getByCode(node.groupCode);
				if (group != null) node.groupID = group.ID;
			}
		}
		if (ya.hasKey("subgroup")) node.subGroupCode = ya.getString("subgroup");
	}

	/** Adds the global tags and the entry's "tags". */
	protected void setTags(Node node) {
		// Global tags come first, then the entry's own. A tag the node already has, or one
		// repeated in either list, is skipped.
		ArrayList<Object> tags = new ArrayList<Object>(globalTags);
		if (ya.hasKey("tags")) tags.addAll(ya.getList("tags"));
		for (Object tag : tags)
			if (!node.hasTag(tag.toString())) node.tags.add(tag.toString());
	}

	public void fillGlobalTags() {
		globalTags.clear();
		// Without globals the list stays empty. A single tag value counts as a list of one.
		if (globals != null)
			for (Object tag : YamlAccessor.asList(globals.get("tags"))) globalTags.add(tag.toString());
	}

	public void fillGlobalReqs() {
		fillScripts(globalReqs, "reqs");
	}

	public void fillGlobalEffects() {
		fillScripts(globalEffects, "effects");
	}

	private void fillScripts(ArrayList<GroovyPyramideScript> scripts, String key) {
		// Cleared first, so scripts from an earlier file's globals never carry over.
		scripts.clear();
		if (globals != null)
			for (Object script : YamlAccessor.asList(globals.get(key))) scripts.add(new GroovyPyramideScript(script.toString()));
	}

	/**
	 * The atlas region named by "image" (default: the entry's code); null when the atlas lacks it,
	 * or an exception when the image is mandatory.
	 */
	protected TextureRegion entityImage(boolean mandatory) {
		// Without an "image" key the entry's code names the region; for example, code "orc" looks
		// up region "orc".
		String name = ya.hasKey("image") ? ya.getString("image") : entityCode;
		TextureRegion region = ya.region(name);
		if (region == null && mandatory) throw new GdxRuntimeException("Missing image '" + name + "' of " + entityCode);
		return region;
	}

	/** Takes ID, tags and group of the model entry of the same code, or a free ID without models. */
	protected void copyModel(DataNode node, NodeContainer<? extends Node> models) {
		node.code = entityCode;
		// Without models the node only gets a fresh ID. Its tags and group stay as they are.
		if (models == null) {
			node.ID = results.getFreeID();
			return;
		}
		Node model = models.getByCode(entityCode);
		node.ID = model.ID;
		// Appended to any tags the node already has.
		node.tags.addAll(model.getTags());
		node.groupCode = model.getGroupCode();
	}
}
