package pyramide9.dataview.loaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.creature.CreatureViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;

/**
 * Loads the image of each creature from the creature files ("image", default: the code); every
 * creature needs one. ID, tags and group are those of the creature model of the same code.
 */
public class CreatureViewInfoLoader extends DataNodeLoader<CreatureViewInfo> {
	public NodeContainer<CreatureModelInfo> creatures;

	public CreatureViewInfoLoader(String fromPath, TextureAtlas setAtlas, NodeContainer<CreatureModelInfo> setCreatures) {
		super(fromPath, setAtlas);
		creatures = setCreatures;
		wildcardFileExtension = "creatures";
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		// true makes the image mandatory: a creature without one stops the load instead of being
		// skipped.
		CreatureViewInfo info = new CreatureViewInfo(entityImage(true));
		// Copied before adding, so results only hold infos carrying the model's ID.
		copyModel(info, creatures);
		results.add(info);
	}
}
