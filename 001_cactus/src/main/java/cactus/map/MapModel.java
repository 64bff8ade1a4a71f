/*
 * Holds the state of one map level and drives play on it: once assets are loaded it builds the
 * floor from the map "mission1", then init places one player creature and the NPCs read from the
 * map. Play, stop and per-frame update calls all go to the active controller of the creature
 * movement controller manager, which is registered here as "turnbased". Calls must come in order:
 * setView first (onAssetsLoaded and init both read the view), then onAssetsLoaded, then init, then
 * show. After each creature move the mover's field of view is refreshed and the waiting NPCs are
 * checked for whether they see the player.
 */
package cactus.map;

import cactus.ai.NPCCreatureBrain;
import cactus.combat.CombatProcessor;
import cactus.processors.ItemProcessor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;
import java.util.List;

import pyramide9.archetypes.common.ai.PCBrain;
import pyramide9.archetypes.rpg.loaders.MapCreatureLoader;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.archetypes.rpg.model.map.Floor;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.items.Item;
import pyramide9.map.MapManager;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.controllers.turncontrollers.TurnbasedCreatureMovementController;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.ModeList;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.layouts.StatusChanges;

public class MapModel extends TiledMapModel {
	public NodeContainer<RPGCreature> pcCreatures;
	public List<RPGCreature> npcs;
	public List<Item> items;
	public int currentTurn = 0;
	public Floor floor;
	
	public NodeContainer<ActionInfo> maneuvres;
	public NodeContainer<GroupInfo> maneuvreGroups;
	/**
	 * Cleared at the start of every checkIfPCIsSeen, so it holds only the NPCs that spotted the
	 * player in the latest check.
	 */
	public ArrayList<RPGCreature> enemiesThatCanSeeYou;
	
	public CombatProcessor combatProcessor;
	public ItemProcessor itemProcessor;
	
	public MapHUDView view;
	
	public MapModel() {
		modeList.add("combat");
		modeList.add("exploration");
		enemiesThatCanSeeYou = new ArrayList<RPGCreature>();
		// The modes are added before switching, and play starts in exploration, so inCombat
		// returns false until something switches to "combat".
		modeSelector.switchMode("exploration");
    }
	
	public void setView(MapHUDView view) {
		this.view = view;
	}
	
	@Override
	public void queueAssets(AssetManager assets) {
		mapManager = new MapManager();
		mapManager.loadMapList();
	}

	@Override
	public void onAssetsLoaded(AssetManager assets) {
		// Needs the mapManager set up in queueAssets; the map manager fills a new Floor bound to
		// this model, and the tile size is recalculated from that map.
		floor = (Floor)mapManager.loadMap("mission1", new Floor(this));
		view.mapView.recalculateTileSize();
		
		maneuvreGroups = RPGModelDataProvider.instance().actionGroups;
		maneuvres = RPGModelDataProvider.instance().actions;
		// Registered under "turnbased"; startPlaying, update, stopPlaying and togglePlay all act
		// on the manager's activeController.
		creatureMovementControllerManager.add(new TurnbasedCreatureMovementController(this, view.mapView), "turnbased");
	}
	
	public void placeMercs() {
		pcCreatures = new NodeContainer<RPGCreature>();
		
		int entranceIndex = 0;
		// The single player creature is placed on the floor's first entrance, so getPC and show,
		// both reading index 0, refer to it.
		Point entrancePoint = floor.entrances.get(entranceIndex++);
		RPGCreature mapMerc = new RPGCreature(
				entrancePoint,
				RPGModelDataProvider.instance().fullCreatureList.getByCode("cyborg-1")
				);
		
		pcCreatures.add(mapMerc);
		// The creature is entered in the floor's creature grid and full list before its FOV is
		// computed against the same floor.
		mapMerc.updateMapPosition(getMap().creatures);
		floor.fullCreatureList.add(mapMerc);
		
		mapMerc.setFOVBoard(floor);
		mapMerc.setPathfinder(floor);
		mapMerc.recalculateFOV();
		mapMerc.ai = new PCBrain(mapMerc, floor);
		mapMerc.side = 1;
		mapMerc.maxHP.value = 200;
		Gdx.app.log("debug", "placed merc creature" + mapMerc.name() + " at: " + mapMerc.position.toString());
		// itemProcessor must already exist here; init creates it just before calling placeMercs.
		itemProcessor.setContext(getPC());
		itemProcessor.bindValues();
	}
	
	public void placeCreatures() {
		npcs = new MapCreatureLoader(
				floor.map,
				this.fullCreatureList
				).load(view.mapView.rawTileSizeX, view.mapView.rawTileSizeY);
		
		// One mode list with "wait" and "attack" is shared by every NPC brain created in the loop.
		ModeList aiModeList = new ModeList();
		aiModeList.add("wait");
		aiModeList.add("attack");
		for (RPGCreature c:npcs) {
			c.updateMapPosition(floor.creatures);
			floor.fullCreatureList.add(c);
			c.setFOVBoard(floor);
			c.setPathfinder(floor);
			c.recalculateFOV();
			c.ai = new NPCCreatureBrain(c, floor, aiModeList, this);
			c.side = 2;
		}
	}
	
	public void addGoal(RPGCreature merc, MovementGoal goal) {
		merc.addGoal(goal);
	}

	public void advanceTurn() {
		updateTurnCounter();
		view.newTurn();
	}
	
	@Override
	public void show() {
		super.show();
		
		view.mapView.placeEntitiesFromMap();
		
		// Depends on init having placed the merc; selects it and centres the camera on its
		// position.
		view.selectMerc(pcCreatures.getByIndex(0));
		view.mapView.lookAt(view.selectedMerc.position);
	}
	
	/**
	 * Returns true and halts playback when the floor holds an interaction for this move; otherwise
	 * play continues.
	 */
	public boolean processCollisions(RPGCreature creature, Move move) {
		GenericInteraction encounteredInteraction = floor.getInteraction(move);
		if (encounteredInteraction != null)
			stopPlaying();
		
		return encounteredInteraction != null;
	}
	
	private void updateTurnCounter() {
		currentTurn++;
	}

	public void startPlaying() {
		creatureMovementControllerManager.activeController.startPlaying();
	}
	
	public void update(float dt) {
		creatureMovementControllerManager.activeController.update(dt);
	}
	
	public void stopPlaying() {
		creatureMovementControllerManager.activeController.stopPlaying();
		view.playStopped();
	}

	public void trackChanges() {}

	public StatusChanges getChanges() {
		return new StatusChanges();
	}

	public void togglePlay() {
		if (creatureMovementControllerManager.activeController.isPlaying)
			stopPlaying();
		else
			startPlaying();
	}
	
	public PyramideMap getMap() {
		return floor;
	}
	
	public boolean inCombat() {
		return modeSelector.inMode("combat");
	}

	public void recalculateEnemyLOS() {
		for (RPGCreature npc:npcs)
			npc.recalculateFOV();
	}

	public RPGCreature getPC() {
		return pcCreatures.getByIndex(0);
	}
	
	public void checkIfPCIsSeen() {
		enemiesThatCanSeeYou.clear();
		for (RPGCreature npc:npcs)
			if (npc.ai.isWaiting() && npc.fovBoard.canSee(getPC().position)) {
				enemiesThatCanSeeYou.add(npc);
				view.getEventWindow().addEvent("You have been spotted!");
				npc.ai.setAggravated();
			}
	}

	public void creatureMoved(RPGCreature creature, Move move) {
		// The mover's FOV is refreshed before the spotting check so the check reflects its new
		// position; other NPCs keep their old FOV unless recalculateEnemyLOS runs.
		creature.recalculateFOV();
		checkIfPCIsSeen();
	}

	@Override
	public void init() {
		super.init();
		// itemProcessor comes first because placeMercs binds it to the player; combatProcessor
		// reads view.combat, so setView must already have run.
		itemProcessor = new ItemProcessor(this);
        combatProcessor = new CombatProcessor(view.combat);
        placeMercs();
        placeCreatures();
	}

	public List<RPGCreature> getNPCCreatures() {
		return npcs;
	}
	
	public List<RPGCreature> getPCCreatures() {
		return pcCreatures;
	}

	public List<RPGCreature> getAllCreatures() {
		// Builds a new list with NPCs first and player creatures after it; changing it does not
		// change npcs or pcCreatures.
		ArrayList<RPGCreature> result = new ArrayList<RPGCreature>();
		result.addAll(npcs);
		result.addAll(this.getPCCreatures());
		return result;
	}

	public void invokeNextTurn() {
		view.mapView.mapController.turnProcessor.invoke();
	}

	public void checkForTileEffects(RPGCreature creature) {
		// For an item on the creature's tile, the steps run in order: remove its actor, pass it to
		// the inventory, clear it from the floor, show it in the inventory window, then run any
		// pickup script with false.
		if (getFloor().items.containsKey(creature.position)) {
			Item item = getFloor().items.get(creature.position);
			view.mapView.removeMapObjectActor(item);
			creature.inventory.passItem(item);
			getFloor().removeItem(creature.position);
			view.inventoryWindow.addItem(item);
			if (item.info.pickupEffectScript != null)
				itemProcessor.processScript(item.info.pickupEffectScript, false);
		}
		
	}

	public EventWindow getEventWindow() {
		return view.getEventWindow();
	}

	public PyramideView getGenericView() {
		return view;
	}
		
}
