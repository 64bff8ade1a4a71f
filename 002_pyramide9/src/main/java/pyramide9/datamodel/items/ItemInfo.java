package pyramide9.datamodel.items;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.creature.combat.CombatEffectInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * An item template: its group and subgroup, stat values (e.g. hp, range), action bonuses, the
 * actions it allows, crafting ingredients and its Groovy effect scripts.
 */
public class ItemInfo extends DataNode {
	public ItemGroupInfo itemGroupInfo;
	public GroupInfo itemSubGroupInfo;
	/**
	 * Both value sets start empty; a missing stat or ingredient reads as 0.
	 */
	public ValueSet<DataNode> values = new ValueSet<>();
	public ValueSet<DataNode> craftingIngredients = new ValueSet<>();
	public ActionsBonusSet actionsBonusSet;
	public ArrayList<ActionInfo> effectsOnHit = new ArrayList<>();
	public ArrayList<ActionInfo> possibleActions = new ArrayList<>();
	public CombatEffectInfo combatInfo;
	public GroovyPyramideScript invokeEffectScript;
	public GroovyPyramideScript pickupEffectScript;
	public boolean consumedOnUse;

	/**
	 * The default action of the item's subgroup, or else of its group (null if neither has one).
	 */
	public ActionInfo getDefaultAction() {
		// A subgroup with its own default action overrides the group's; one without falls back to
		// the group.
		if (itemSubGroupInfo != null && itemSubGroupInfo.defaultAction != null)
			return itemSubGroupInfo.defaultAction;
		// Null when there is no group, or the group has no default action either.
		return itemGroupInfo == null ? null : itemGroupInfo.defaultAction;
	}
}
