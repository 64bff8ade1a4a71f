/*
 * Holds the game's data catalogs (creature and item stats, equipment slots, item groups, items,
 * actions, perks, resources, formulas, names, locations) as fields that the load methods fill from
 * files under data/ through libGDX internal files. Most loaders run only when their file or folder
 * exists; otherwise the field keeps its current value, which may be null. Loading order matters
 * because later loaders take earlier catalogs as arguments: equipment slots feed item groups, and
 * item groups, actions and item stats feed items, which in turn feed creature info. The lifecycle
 * and query methods here are empty hooks or return null, apart from init, which sets isInitted.
 * syncLoadedData lets one model take over catalogs already loaded by another.
 */
package pyramide9.mvc.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;

import pyramide9.archetypes.common.containers.NameList;
import pyramide9.archetypes.common.loaders.NameLoader;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.FormulaInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.LocationInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.CreatureInfoList;
import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.datamodel.loaders.ActionLoader;
import pyramide9.datamodel.loaders.CreatureModelInfoLoader;
import pyramide9.datamodel.loaders.EquipmentSlotLoader;
import pyramide9.datamodel.loaders.FormulaLoader;
import pyramide9.datamodel.loaders.GroupInfoLoader;
import pyramide9.datamodel.loaders.ItemGroupLoader;
import pyramide9.datamodel.loaders.ItemLoader;
import pyramide9.datamodel.loaders.LocationLoader;
import pyramide9.datamodel.loaders.PerkLoader;
import pyramide9.datamodel.loaders.StatLoader;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.DataNode;
import pyramide9.objects.ModeList;
import pyramide9.objects.ModeSelector;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.UiManager;

public class PyramideModel {

	
	/**
	 * If the names file is missing, creatureNames is left untouched. Otherwise a new list replaces
	 * any earlier one and is filled with the loader's result.
	 */
	protected void loadNames() { 
		if (Gdx.files.internal("data/model-creature/names.names").exists()) { 
			creatureNames = new NameList();
			NameLoader loader = new NameLoader("data/model-creature/names.names", creatureNames);
			creatureNames.addAll(loader.load());
		} 
	}
	protected void loadCreatureStatInfo() { if (Gdx.files.internal("data/model-creature/creature.stats").exists()) creatureStats = new StatLoader("data/model-creature/creature.stats").load(); }
	/**
	 * Location groups are loaded only when their own file exists. Otherwise LocationLoader
	 * receives whatever locationGroups already holds, which is null on a first call.
	 */
	public void loadLocationModelInfo() { 
		if (Gdx.files.internal("data/model-location").exists()) {
			if (Gdx.files.internal("data/model-location/locations.groups").exists())
				locationGroups = new GroupInfoLoader("data/model-location/locations.groups", UiManager.instance().atlas()).load();
			locations = new LocationLoader("data/model-location/*", locationGroups).load();
		}
	}
	/**
	 * Each catalog is passed on to the next loader, so the steps must stay in this order. Items
	 * also receive actions and itemStats as they are at call time, so actions is null here unless
	 * loadActionModelInfo ran earlier.
	 */
	public void loadItemModelInfo() {
		// stuff to load item stats, equipment slots, item groups, and items themselves
		if (Gdx.files.internal("data/model-creature/itemstats.datanodes").exists()) {
			itemStats   = new StatLoader("data/model-creature/itemstats.datanodes").load();
			Gdx.app.log("debug", "Loaded items stats: " + itemStats.size());
			itemStats.outputValues();
		}
		if (Gdx.files.internal("data/model-creature/equipmentslots.equipslots").exists()) equipmentSlots = new EquipmentSlotLoader("data/model-creature/equipmentslots.equipslots").load();
		if (Gdx.files.internal("data/model-items/itemgroups.groups").exists()) itemGroups = new ItemGroupLoader("data/model-items/itemgroups.groups", equipmentSlots).load();
		// The existence check is on the folder, but the loader is given a wildcard pattern inside
		// it.
		if (Gdx.files.internal("data/model-items/").exists()) items = new ItemLoader("data/model-items/*", itemGroups, actions, itemStats).load();
	}
	/**
	 * Unlike most loaders, this one has no existence check. perkGroups is loaded first because
	 * PerkLoader takes it as an argument.
	 */
	protected void loadPerkModelInfo() 		{ perkGroups = loadGroups("data/model-creature/perks.groups"); perks = new PerkLoader("data/model-creature/*", perkGroups).load(); }
	protected void loadCreatureModelInfo() {
		Gdx.app.log("debug", "Start loading creature info");
		// The items catalog is passed as it currently stands, so loadItemModelInfo has to run
		// first for creature info to be built with items.
		CreatureModelInfoLoader loader = new CreatureModelInfoLoader("data/model-creature/*", items);
		fullCreatureList = loader.load();
		Gdx.app.log("debug", "Loaded creature info");
	}
	/**
	 * actionGroups starts as null and is never assigned in this class, so ActionLoader gets null
	 * unless something outside sets the field first.
	 */
	protected void loadActionModelInfo() { if (Gdx.files.internal("data/model-actions/").exists()) actions = new ActionLoader("data/model-actions/*", UiManager.instance().atlas(), actionGroups).load(); }
	protected void loadResourceInfo()    { if (Gdx.files.internal("data/model-creature/resources.datanodes").exists()) resources = new DataNodeLoader<DataNode>("data/model-creature/resources.datanodes").load(); }
	protected void loadFormulaInfo()     { 
		if (Gdx.files.internal("data/gameformulas.yml").exists()) {
			formulas = new FormulaLoader("data/gameformulas.yml").load();
		}
	}
	/**
	 * A shared helper for group files. The UI atlas comes from the UiManager singleton, so that
	 * instance must be usable before any groups load.
	 */
	protected NodeContainer<GroupInfo> loadGroups(String fromPath) { return new GroupInfoLoader(fromPath, UiManager.instance().atlas()).load(); }

	
	/////////////////////
	///all of the data lists and relevant stuff - perhaps assign these from constructors
	/// We may want to change this such that dataloaders load up the data model and create the lists themselves.
	/////////////////////
	
	public ModeList modeList;
	public ModeSelector modeSelector;
	
	public NodeContainer<StatInfo> creatureStats; 
	
	public CreatureInfoList fullCreatureList = null;
	public NodeContainer<FormulaInfo> formulas = null;
	
	public NodeContainer<StatInfo>      itemStats;
	public NodeContainer<ItemInfo>      items = null;
	public NodeContainer<DataNode>      resources;
	public NodeContainer<GroupInfo>     perkGroups;
	public NodeContainer<PerkInfo>      perks;
	public NodeContainer<SkillInfo>     skills;
	public NodeContainer<GroupInfo>     actionGroups = null;
	public NodeContainer<ActionInfo>    actions;
	public NodeContainer<ItemGroupInfo> itemGroups;
	public NodeContainer<EquipmentSlotInfo> equipmentSlots = null;
	public NameList creatureNames;
	
	private NodeContainer<GroupInfo> locationGroups;
	public NodeContainer<LocationInfo> locations;
	
	///////////////////
	///// constructor
	///////////////////
	
	public PyramideModel () {
		// modeSelector is built from modeList, so modeList has to be created first.
		modeList = new ModeList();
		modeSelector = new ModeSelector(modeList);
		
	}
	
	public void init() {		
		isInitted = true;
	}
	public void postInit() {}
	
	public void show() {}
	
	public void advanceTurn() {}
	public void update(float dt) {}
	public void processFrame() {}
	public void processTokens(ArrayList<String> tokens) {}
	
	public void queueAssets(AssetManager assets) {}
	public void onAssetsLoaded(AssetManager assets) {}
	
	/**
	 * Returns null in this class, and getMap does the same.
	 */
	public PyramideView getGenericView() { return null; }
	public PyramideMap getMap() { return null; }
	
	// define game flow
	public boolean isInitted = false;
	
	public void recalculate() {}
	
	/**
	 * Only eight catalogs are copied, and only those that are non-null in the source, so existing
	 * values are never overwritten with null. Resources, perks, perk groups, formulas, locations
	 * and item stats are not copied. The copied fields share the same objects with the source
	 * model.
	 */
	public void syncLoadedData(PyramideModel fromModel) {
		if (fromModel.skills         				 != null) this.skills         		 = fromModel.skills;
		if (fromModel.actions        				 != null) this.actions        		 = fromModel.actions;
		if (fromModel.equipmentSlots 				 != null) this.equipmentSlots 		 = fromModel.equipmentSlots;
		if (fromModel.itemGroups     			 	 != null) this.itemGroups     		 = fromModel.itemGroups;
		if (fromModel.items          				 != null) this.items          		 = fromModel.items;
		if (fromModel.fullCreatureList 	 != null) this.fullCreatureList = fromModel.fullCreatureList;
		if (fromModel.creatureStats        != null) this.creatureStats = fromModel.creatureStats;
		if (fromModel.creatureNames				   != null) this.creatureNames = fromModel.creatureNames;
		
	}
	
}
