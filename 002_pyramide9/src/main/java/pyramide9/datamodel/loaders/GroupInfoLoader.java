package pyramide9.datamodel.loaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.DataNodeLoader;

/**
 * Loads groups (of actions, items, perks, ...): base keys, tags and custom fields.
 */
public class GroupInfoLoader extends DataNodeLoader<GroupInfo> {

	public GroupInfoLoader(String fromPath, TextureAtlas setAtlas) {
		// The atlas is handed to the base loader with the path.
		super(fromPath, setAtlas);
		wildcardFileExtension = "groups";
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		// One GroupInfo per parsed entry, added in file order.
		results.add(fillNode(new GroupInfo()));
	}
}
