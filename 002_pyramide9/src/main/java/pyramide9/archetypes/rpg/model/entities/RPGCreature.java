/*
 * Map creature of the RPG archetype. It combines MapObject's position and turn handling with HP,
 * stats, skills, inventory, equipment, bonus sets, perks, statuses, action points and a movement
 * goal. The model-based constructor copies HP, sight range, name and speed from a
 * CreatureModelInfo and builds the other sets from the RPGModelDataProvider singleton. getMove
 * proposes the next step of the goal's path, and doMove applies it and advances the goal. Damage
 * and healing pass through changeHp and write messages into statusChanges, which trackChanges
 * empties.
 */
package pyramide9.archetypes.rpg.model.entities;

import java.util.HashMap;
import java.util.Objects;

import pyramide9.archetypes.common.ai.AbstractAIBrain;
import pyramide9.archetypes.common.ai.Pathfinder;
import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.archetypes.rpg.model.BonusSet;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.TimerProcessable;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.archetypes.rpg.model.entities.interfaces.BonusOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.Damageable;
import pyramide9.archetypes.rpg.model.entities.interfaces.ItemOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.ResourceOwner;
import pyramide9.archetypes.rpg.model.entities.interfaces.StatusList;
import pyramide9.archetypes.rpg.model.entities.interfaces.StatusTracking;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.creature.skills.DynamicStatSet;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.datamodel.creature.skills.Stat;
import pyramide9.datamodel.items.Equipment;
import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.Item;
import pyramide9.datamodel.map.TileCreatureList;
import pyramide9.map.PyramideMap;
import pyramide9.map.utils.FOVBoard;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.objects.DataNode;
import pyramide9.objects.NodeSet;
import pyramide9.objects.movement.MapObject;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.StatusChanges;
import pyramide9.primitives.Int;
import pyramide9.primitives.Points;
import pyramide9.slick2d.util.pathfinding.Path;

public class RPGCreature extends MapObject implements ItemOwner, ResourceOwner<DataNode>, BonusOwner, StatusTracking, Damageable, TimerProcessable {
	/**
	 * While this is null, name() falls back to MapObject's name.
	 */
	public String name = null;
	public MovementGoal movementGoal = null;

	public ActionsBonusSet actionsBonusSet;
	public BonusSet bonusSet;
	
	public Inventory inventory = null;
	public Equipment equipment = null;
	public DynamicStatSet stats = new DynamicStatSet();
	public SkillSet skillSet = new SkillSet();
	
	public ValueSet<DataNode> resources = new ValueSet<DataNode>();
	
	public NodeSet<PerkInfo> perks = new NodeSet<PerkInfo>();
	
	public StatusChanges statusChanges;
	public Int HP;
	public Int maxHP;
	/**
	 * When false, HP may stay at zero or below without die being called.
	 */
	public boolean dieAtZeroHP = true;
	
	/**
	 * Stays null unless init had a model, and the action point methods dereference it.
	 */
	private Points actionPoints = null; 
	
	public  StatusList statusList = new StatusList();

	/**
	 * The tile list that currently holds this creature; updateMapPosition sets it and
	 * removeCreatureFromTile removes the creature from it.
	 */
	public TileCreatureList inList = null;
	public CreatureModelInfo modelInfo;
	public Pathfinder pathfinder;
	public FOVBoard fovBoard;
	public int sightRange;
	public int direction = 6;
	
	public AbstractAIBrain ai = null;
	
	public int side;
	
	public void setPathfinder(PyramideMap setMap)
	{
		pathfinder = new Pathfinder(setMap, 150, false, position);
		
	}
	
	public void setFOVBoard(PyramideMap setMap)
	{
		fovBoard = new FOVBoard(setMap, this);
	
	}
	
	public void recalculateFOV()
	{
		fovBoard.updateFov();
	}
	
	public RPGCreature(Point position) {
		super(position);
		// Created here so that damage, heal and die can log before any setStatusChanges call.
		statusChanges = new StatusChanges();
	}
	
	protected final void init()
	{
		if (modelInfo != null)
		{
			maxHP = new Int(modelInfo.hp);
			// HP is a separate Int, so lowering HP leaves maxHP untouched; a new creature starts
			// at full HP.
			HP = new Int(maxHP.value);
			sightRange = modelInfo.sightRange;
			name = modelInfo.name;
			actionPoints = new Points (modelInfo.speed);
		}
		
		if (RPGModelDataProvider.instance().items != null)
			inventory = new Inventory();
		
		if (RPGModelDataProvider.instance().equipmentSlots != null)
			equipment = new Equipment();
	
		// Each equipped item is added to the inventory once, and the inventory's copy, found by
		// ID, is what gets equipped; the model's inventory items follow with their own amounts.
		if (equipment != null)
		{
			for (Item item : modelInfo.equippedItems.items.arrayList)
			{
				inventory.addItemByID(item.ID, 1);
				equipment.equipItem(inventory.items.getByID(item.ID));
			}

			for (Item item : modelInfo.inventory.items.arrayList)
				inventory.addItemByID(item.ID, item.amount);
		}
		
		if (RPGModelDataProvider.instance().creatureStats != null)
			stats.initFromStatList(modelInfo.statList, RPGModelDataProvider.instance().creatureStats);
		
		if (RPGModelDataProvider.instance().skills != null)
			skillSet.initFromSkillList(modelInfo.skillList, RPGModelDataProvider.instance().skills);
		
		if (RPGModelDataProvider.instance().actions != null)
			actionsBonusSet = new ActionsBonusSet(RPGModelDataProvider.instance().actions);
		
		// Each creature starts with its own empty bonus set.
		bonusSet = new BonusSet();
		
	}
	
	public RPGCreature(Point position, CreatureModelInfo setInfo) {
		this(position);
		// A null model throws NullPointerException before init runs.
		modelInfo = Objects.requireNonNull(setInfo);
		init();
	}
	
	
	public void increaseStat(String byCode, int byDelta)
	{
		// Edits the baseline value; getStat reads adjustedStats instead.
		Stat stat = stats.baselineStats.getByCode(byCode);
		stat.value.increase(byDelta);
	}

	public boolean hasTag(String theTag) {
		return modelInfo.hasTag(theTag);
	}
	
	// Special
	
	public void decreaseRandomStat(int byValue)
	{
		Stat stat = stats.baselineStats.getRandomEntity();
		stat.value.decrease(byValue);
	}

	// Alive and kiboodling
	
	public void die()
	{
		// The message uses the model's name, not the name field; once isAlive is false, canMove
		// returns false.
		statusChanges.add(modelInfo.name + " died.");
		isAlive = false;
	}

	public void trackChanges() {
		statusChanges.clear();
	}
	
	public void setStatusChanges(StatusChanges statusChanges){
		this.statusChanges = statusChanges;
	}
	
	public StatusChanges getStatusChanges(){
		return statusChanges;
	}
	
	public void removeCreatureFromTile()
	{
		// Does nothing for a creature that was never placed on a tile.
		if (inList != null)
			inList.remove(this);
	}
	
	public void updateMapPosition(TiledMapModel model)
	{
		updateMapPosition( model.getMap().creatures);
	}
	
	public void updateMapPosition(HashMap<Point, TileCreatureList> creatures)
	{
		// The creature leaves its old tile list first. The list at the new position is created if
		// missing, and any earlier entry of this creature there is removed, so it ends up listed
		// once.
		removeCreatureFromTile();
		if (creatures.containsKey(position))
			creatures.get(position).remove(this);
		else creatures.put(position, new TileCreatureList());
		
		creatures.get(position).add(this);
		// Remembered so that the next move or removeCreatureFromTile can find it.
		inList = creatures.get(position);
	}
		

	public int getSkillValue(String byCode) {
		return -1;
	}
	
	
	protected void changeHp (int dHp)
	{	
		
		// With HP at 5 of 10, a change of -7 gives -2, and die is called when dieAtZeroHP holds; a
		// change of +8 gives 13, which is cut to 10. HP below zero is not raised back.
		HP.value += dHp;
		if (HP.value <= 0 && dieAtZeroHP)
			die();
		else if (HP.value > maxHP.value) HP.value = maxHP.value;
	}
	
	public void damage (int damageAmount)
	{
		statusChanges.addExtendableEvent(modelInfo.name + " was damaged for " + damageAmount + " point.");
		changeHp (-damageAmount);
	}
	
	public void heal (int healingAmount)
	{
		statusChanges.add(modelInfo.name + " was healed for " + healingAmount + " points.");
		changeHp (healingAmount);	
	}
	
	
	// AI and control stuff
	
	

	public void addGoal(MovementGoal goal)
	{
		movementGoal = goal;
	}
	
	public void addGoal(Path setPath, Point targetCoords)
	{
		movementGoal = new MovementGoal(targetCoords.x, targetCoords.y, setPath);
	}
	
	public void addGoal(Path path)
	{
		// The goal's target is the last step of the path.
		movementGoal = new MovementGoal(path.getX(path.getLength()-1), path.getY(path.getLength()-1), path);
	}
	
	public Move getMove()
	{
		if (movementGoal != null)
		{
			Path.Step step = movementGoal.path.getStep(movementGoal.pathIndex);
			// skip steps that point at the tile already occupied
			if (step.getX() == position.x &&step.getY() == position.y)
			{
				movementGoal.advance();
				// A finished goal is dropped, as in doMove. Recursion skips every step that
				// matches the current tile one after another.
				if (movementGoal.finished)
					movementGoal = null;
				return getMove();
			}
			// Otherwise the step is proposed as a Move from the current position; nothing changes
			// until doMove.
			return new Move(new Point (step.getX(), step.getY()), position);
		}
		else 
			return null;
	}
	
	public void processMovedToPosition (int setX, int setY)
	{
		// Mutates the existing Point rather than replacing it; the tile lists in the creatures map
		// are updated only by updateMapPosition.
		position.x = setX;
		position.y = setY;
		
	}
	
	public void processMovedToPosition (Point toPosition)
	{
		processMovedToPosition (toPosition.x, toPosition.y);
		
	}
	
	public void doMove(Move move)
	{
		
		// Requires a current movementGoal, which is dropped once advance marks it finished.
		processMovedToPosition(move.to);
		movementGoal.advance();
		
		if (movementGoal.finished)
			movementGoal = null;
		
	}
	
	public boolean canMove()
	{
		return isAlive;
		
	}

	// Item ownership stuff
	
	@Override
	public ActionsBonusSet getActionsBonusSet() {
		return actionsBonusSet;
	}
	
	@Override
	public BonusSet getBonusSet() {
		return bonusSet;
	}

	@Override
	public void setBonusSet(BonusSet bonusSet) {
		this.bonusSet = bonusSet;
	}

	@Override
	public void setActionsBonusSet(ActionsBonusSet actionsBonusSet) {
		this.actionsBonusSet = actionsBonusSet;
	}

	public boolean hasPerk(String perkCode){
		return perks.containsByCode(perkCode);
	}
	
	public void setHasPerk(PerkInfo perk){
		// Adding a perk that is already present does nothing.
		if (!perks.contains(perk))
			perks.add(perk);
	}
	
	public String name()
	{
		if (name == null)
			return super.name();
		else return name;
	}
	
	public int getStat(String byCode)
	{
		return stats.adjustedStats.getByCode(byCode).value.value;
	}

	public Int getStatInt(String byCode)
	{
		return stats.adjustedStats.getByCode(byCode).value;
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public void setInventory(Inventory inventory) {
		this.inventory = inventory;
	}
	
	@Override
	public Equipment getEquipment() {
		return equipment;
	}

	@Override
	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	@Override
	public Int getHP() {
		return HP;
	}

	@Override
	public void damage(int setAmount, int setType) {
		// The damage type is ignored; this forwards to the single-argument damage.
		damage(setAmount);
	}

	@Override
	public void heal(int setAmount, int setType) {
		heal(setAmount);
	}

	@Override
	public ValueSet<DataNode> getResources() {
		return resources;
	}

	@Override
	public void setResources(ValueSet<DataNode> resources) {
		this.resources = resources;
	}
	
	public void spendActionPoints(Move move)
	{
		// Every move costs one point, whatever the move is.
		actionPoints.decrease(1);
		
	}

	public ActionInfo getAttackAction() {
		// Needs equipment with a weapon slot. An empty slot yields null; otherwise the weapon's
		// default action is returned.
		if (equipment.getSlot("weapon").hasEquippedItem())
			return equipment.getSlot("weapon").equippedItem.info.getDefaultAction();
		else
			return null;
	}
	
	public void processTurn()
	{
		// MapObject's turn processing runs before the AI decides.
		super.processTurn();
		processAI();
	}
	
	public void processAI()
	{
		if (ai != null)
			ai.process();
	}
	
	public boolean isPC()
	{
		// Requires ai to be set, unlike processAI, which skips a null brain.
		return ai.isPC();
	}

	public void setActionPoints(int toValue)
	{
		actionPoints.currentValue.value = toValue;
		
	}
	
	public int getActionPoints()
	{
		return actionPoints.currentValue.value;
	}
	
	public Points getActionPointsInstance()
	{
		return actionPoints;
	}

	@Override
	public void processTimer() {
		// Timer ticks are passed on to the status list.
		statusList.processTimer();
		
	}

	
}
