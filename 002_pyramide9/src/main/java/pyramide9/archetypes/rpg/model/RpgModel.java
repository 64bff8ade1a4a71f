/*
 * Extends PyramideModel with RPG data loading. init loads actions, items, creature stats,
 * locations, creatures, perks and names only while each is still null, so anything already loaded
 * is kept. Bodyparts and skills are read only when their data paths exist. Formulas and resources
 * are loaded on every call, and queueAssets also loads creature stat info.
 */
package pyramide9.archetypes.rpg.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import pyramide9.datamodel.BodyPartInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.loaders.BodyPartLoader;
import pyramide9.datamodel.loaders.GroupInfoLoader;
import pyramide9.datamodel.loaders.SkillLoader;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.objects.NodeContainer;

public class RpgModel extends PyramideModel {
	
	public NodeContainer<GroupInfo> bodypartGroups;
	public NodeContainer<BodyPartInfo> bodyparts;
	
	public void queueAssets(AssetManager assets)
	{
		super.queueAssets(assets);
		
		loadCreatureStatInfo();
	}
	
	public void init()
	{
		// Runs first, so anything it loads is kept by the null checks below.
		super.init();

		// Actions
	if (actions == null)
			loadActionModelInfo();

		// Items
		if (items == null)
			loadItemModelInfo();
		// Creatures
		if (creatureStats == null)
			loadCreatureStatInfo();
		
		// locations 
		if (locations == null)
			loadLocationModelInfo();
		
		if (fullCreatureList == null)
			loadCreatureModelInfo();
		
		// bodyparts
		
		// - groups
		if (Gdx.files.internal("data/model-bodyparts/bodypart.groups").exists())
			bodypartGroups = new GroupInfoLoader("data/model-bodyparts/bodypart.groups", null).load();
		else bodypartGroups = null;
		// When the groups file is missing, bodypartGroups has just been set to null and
		// BodyPartLoader receives null groups.
		if (Gdx.files.internal("data/model-bodyparts/").exists())
			bodyparts = new BodyPartLoader("data/model-bodyparts/*", bodypartGroups).load();
		

		if (Gdx.files.internal("data/model-creature/").exists())
		{
			// Unlike the collections above, skills are reloaded on every init call when the
			// directory exists.
			skills = new SkillLoader("data/model-creature/*").load();
			Gdx.app.log ("debug", "skills loaded");
		}

		// perks (after their groups) and creature names
		if (perks == null && Gdx.files.internal("data/model-creature/perks.groups").exists())
			loadPerkModelInfo();
		if (creatureNames == null)
			loadNames();
		
		loadFormulaInfo();
		loadResourceInfo();

		}
	

}
