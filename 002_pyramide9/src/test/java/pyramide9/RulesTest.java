/*
 * Exercises containers, inventories, equipment, stat and bonus sets, and creatures on the model
 * data that DataModelTest.writeData puts on disk, loaded once for the class. All tests share the
 * provider held in m.
 */
package pyramide9;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.BeforeClass;
import org.junit.Test;

import pyramide9.archetypes.rpg.model.*;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.combat.*;
import pyramide9.datamodel.creature.skills.*;
import pyramide9.datamodel.items.*;
import pyramide9.objects.*;
import pyramide9.objects.movement.Point;

/** The engine's rules for containers, items, stats and creatures, on the data of DataModelTest. */
public class RulesTest {
	/**
	 * Set once in load and shared by every test in the class.
	 */
	static RPGModelDataProvider m;

	@BeforeClass
	public static void load() throws Exception {
		DataModelTest.writeData();
		m = RPGModelDataProvider.instance();
	}

	@Test
	public void containersLookUpAndPickWithinTheLevelRange() {
		// Six nodes n0 to n5, where each node's ID and rating are both its index.
		NodeContainer<Node> nodes = new NodeContainer<>();
		FilterContainer<Node> filter = new FilterContainer<>();
		for (int i = 0; i < 6; i++) {
			Node n = new Node();
			n.code = "n" + i;
			n.ID = n.rating = i;
			nodes.add(n);
			filter.add(n);
		}
		nodes.removeByCode("n2");
		// Removing a code or ID that is gone again is expected not to throw.
		nodes.removeByCode("n2");
		nodes.removeByID(2);
		// The free ID stays one past the highest ID used, 6, and is not taken from the gap left by
		// n2.
		assertEquals(6, nodes.getFreeID());
		// After n2 is removed, the list closes up: index 2 now holds ID 3.
		assertSame(nodes.getByIndex(2), nodes.getByID(3));
		for (int draw = 0; draw < 50; draw++)
			assertEquals(4, nodes.getRandomEntity(1, 2).rating + filter.getRandomEntity(3, 3).rating);
		assertNull(nodes.getRandomEntity(9, 9));
		assertNull(new FilterContainer<Node>().getRandomEntity(0, 9));
		assertEquals(3, nodes.getRandomEntities(3, 9, 9).size());
		// With n0 and n2 excluded, only n1 is left among ratings 0 to 2.
		assertEquals(List.of(filter.get(1)), filter.getRandomEntities(0, 2, 3, new ArrayList<>(List.of(filter.get(0), filter.get(2)))));
		// extractRandomValue removes the node it returns.
		assertFalse(filter.contains(filter.extractRandomValue()));
	}

	@Test
	public void inventoryAddsMovesPassesRemovesAndCrafts() {
		Inventory a = new Inventory(m.items), b = new Inventory();
		a.addItemByCode("knife", 1);
		a.addItemByCode("knife", 2);
		b.addItemByCode("knife", 1);
		// Moves 3 knives from a to b: b goes from 1 to 4, and a's entry is removed once it reaches
		// 0.
		b.moveItem(a.getItemByCode("knife"), a, 3);
		assertEquals(4, b.getItemByCode("knife").amount);
		assertFalse(a.hasItemByCode("knife"));
		// the target must hold the item already, and the source is then left as it was
		assertThrows(UnsupportedOperationException.class, () -> a.moveItem(b.getItemByCode("knife"), b, 1));
		// Removes one knife from b, leaving 3.
		b.removeItem(b.getItemByCode("knife"), 1);
		assertEquals(3, b.getItemByCode("knife").amount);
		Item rifle = new Item(m.items.getByCode("rifle"), 2);
		// Passing an item whose code is already held adds to the amount held: 2 + 1 = 3.
		a.passItem(rifle);
		a.passItem(new Item(m.items.getByCode("rifle"), 1));
		assertEquals(3, a.getItemByCode("rifle").amount);
		// b holds no rifle, so the Item object from a is moved over as it is.
		b.getAllItems(a);
		assertTrue(a.items.isEmpty());
		assertSame(rifle, b.getItemByCode("rifle"));

		List<ItemInfo> raft = List.of(m.items.getByCode("raft"));
		b.addItemByCode("wood", 2);
		// The raft needs 3 wood, so 2 is not enough and 3 is.
		assertFalse(b.hasEnoughItems(raft));
		b.addItemByCode("wood", 1);
		assertTrue(b.hasEnoughItems(raft));
		b.spendItems(raft.get(0).craftingIngredients);
		// Wood is tagged persistent, so its entry stays at amount 0 instead of being removed.
		assertEquals(0, b.getItemByCode("wood").amount); // persistent: kept at 0
		assertFalse(b.hasEnoughItems(raft));
	}

	/**
	 * Gives the item's info a combat info whose only set value is the weapon damage bonus.
	 */
	private static Item weapon(String code, int damageBonus) {
		Item item = new Item(m.items.getByCode(code));
		item.info.combatInfo = new CombatEffectInfo();
		item.info.combatInfo.combatStatsInfo = new CombatStatsInfo();
		item.info.combatInfo.combatStatsInfo.damageBonus.value = damageBonus;
		return item;
	}

	@Test
	public void equipmentFillsTheGroupSlotAndSumsWeaponStats() {
		Equipment equipment = new Equipment(m.equipmentSlots);
		Item rifle = weapon("rifle", 2), glove = weapon("glove", 1), knife = weapon("knife", 5);
		equipment.equipItem(rifle);
		equipment.equipItem(glove);
		assertSame(rifle, equipment.getSlot("weapon").equippedItem);
		assertSame(glove, equipment.getSlot("hand").equippedItem);
		// Damage bonuses of all equipped items add up: 2 + 1 = 3.
		assertEquals(3, equipment.weaponStats.damageBonus.value);
		equipment.equipItem(knife);
		equipment.recalculateModifiers();
		// The knife takes the weapon slot in place of the rifle, and after recalculation the sum
		// is 5 + 1 = 6.
		assertEquals(6, equipment.weaponStats.damageBonus.value);
		knife.damage(5, 0);
		// Five damage matches the knife's hp 5, so only the hand slot still holds an item that is
		// not destroyed.
		assertEquals(List.of(equipment.getSlot("hand")), new ArrayList<>(equipment.getSlotsWithNonDestroyedItems()));
	}

	@Test
	public void statSkillAndBonusSetsStartFromTheModel() {
		DynamicStatSet stats = new DynamicStatSet();
		stats.initFromStatList(new HashMap<>(Map.of("accuracy", 5)), m.creatureStats);
		stats.baselineStats.getByCode("accuracy").value.increase(2);
		// The baseline change is not seen in the adjusted stats until resetToBaseline copies it
		// over: 5 + 2 = 7.
		assertEquals(5, stats.adjustedStats.getByCode("accuracy").value.value);
		stats.resetToBaseline();
		assertEquals(7, stats.adjustedStats.getByCode("accuracy").value.value);
		// A null map fills every model stat at 0, so both accuracy and range are present.
		stats.adjustedStats.initFromStatList(null, m.creatureStats);
		assertEquals(2, stats.adjustedStats.size());
		assertEquals(0, stats.adjustedStats.getByCode("accuracy").value.value);
		SkillSet skills = new SkillSet();
		skills.initFromSkillList(null, m.skills);
		assertEquals(0, skills.getByCode("shooting").value.value);

		ActionsBonusSet bonuses = new ActionsBonusSet(m.actions);
		bonuses.applyDelta("shoot", "damage", 2);
		// applyDelta adds, whether the action is given by code or by object: 2 + 3 = 5. setValue
		// replaces, so 4 becomes 1.
		bonuses.applyDelta(m.actions.getByCode("shoot"), "damage", 3);
		bonuses.setValue(m.actions.getByCode("hit"), "range", 4);
		bonuses.setValue(m.actions.getByCode("hit"), "range", 1);
		assertEquals(Map.of("damage", 5), bonuses.getBonusSet(m.actions.getByCode("shoot")));
		assertEquals(Map.of("range", 1), bonuses.getBonusSet(m.actions.getByCode("hit")));
	}

	@Test
	public void creatureIsBuiltFromItsModelAndTakesDamageHealsAndDies() {
		RPGCreature merc = new RPGCreature(new Point(1, 2), m.fullCreatureList.getByCode("merc"));
		// The model's equip list puts the rifle from the inventory into the weapon slot.
		assertSame(merc.inventory.getItemByCode("rifle"), merc.equipment.getSlot("weapon").equippedItem);
		assertEquals(4, merc.inventory.getItemByCode("wood").amount);
		assertEquals(5, merc.getStat("accuracy"));
		assertEquals(3, merc.skillSet.getByCode("shooting").value.value);
		// The attack action is the equipped rifle's default action, shoot.
		assertSame(m.actions.getByCode("shoot"), merc.getAttackAction());
		pyramide9.slick2d.util.pathfinding.Path home = new pyramide9.slick2d.util.pathfinding.Path();
		home.prependStep(1, 2);
		merc.addGoal(home);
		// The path holds only the creature's own tile, so there is no move and the goal is
		// cleared.
		assertNull(merc.getMove()); // a path to its own tile leaves nothing to walk
		assertNull(merc.movementGoal);
		merc.damage(30);
		merc.damage(5);
		// 50 - 30 - 5 = 15.
		assertEquals(15, merc.HP.value);
		assertEquals(1, merc.statusChanges.size()); // hits in a row make one line
		merc.heal(100);
		// Healing is capped at the model's hp of 50.
		assertEquals(50, merc.HP.value);
		merc.damage(50);
		assertFalse(merc.isAlive);
		assertEquals("Merc died.", merc.statusChanges.get(3).text);

		RPGCreature tough = new RPGCreature(new Point(0, 0), m.fullCreatureList.getByCode("merc"));
		tough.dieAtZeroHP = false;
		tough.damage(60);
		// With dieAtZeroHP off, HP goes below zero, 50 - 60 = -10, and the creature stays alive.
		assertTrue(tough.isAlive && tough.HP.value == -10);
	}
}
