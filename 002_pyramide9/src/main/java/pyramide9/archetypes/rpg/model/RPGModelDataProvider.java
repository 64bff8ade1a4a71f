/*
 * Lazily created singleton of the RPG model. The first instance() call loads action groups when
 * their file exists and runs RpgModel.init. It then links each item group and subgroup to the
 * ActionInfo named by its defaultActionCode.
 */
package pyramide9.archetypes.rpg.model;

import com.badlogic.gdx.Gdx;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.datamodel.loaders.GroupInfoLoader;
import pyramide9.preui.UiManager;

public class RPGModelDataProvider extends RpgModel {
	private static RPGModelDataProvider _instance;
	
	public void bindDefaultActions()
	{
		for (ItemGroupInfo iG : itemGroups)
		{
			if (iG.defaultActionCode != null)
				iG.defaultAction = actions.getByCode(iG.defaultActionCode);
			for (GroupInfo sG : iG.subGroups)
				if (sG.defaultActionCode != null)
					sG.defaultAction = actions.getByCode(sG.defaultActionCode);
		}
	}
	
	public void init()
	{
		if (Gdx.files.internal("data/model-actions/actiongroups.groups").exists())
			actionGroups = new GroupInfoLoader("data/model-actions/actiongroups.groups", UiManager.instance().atlas()).load();
		super.init();
		// Runs after super.init, which loads actions while they are still null.
		bindDefaultActions();
	}
	
	public static RPGModelDataProvider instance()
	{		
		if (_instance == null)
		{
			// _instance is set before init runs, so instance() calls made during loading return
			// this object instead of building another.
			_instance = new RPGModelDataProvider();
			_instance.init();
		}
		return _instance;
	}
}
