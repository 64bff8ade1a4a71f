package pyramide9.datamodel.creature;

import java.util.HashMap;

import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;

/**
 * A creature template: base values, stats and skills by code, and the items it starts with
 * (equippedItems are equipped, inventory is carried). RPGCreature is built from it.
 */
public class CreatureModelInfo extends DataNode {
	public int hp;
	public int sightRange;
	public int speed;
	/**
	 * skillList and statList stay null until filled, unlike the two inventories.
	 */
	public HashMap<String, Integer> skillList;
	public HashMap<String, Integer> statList;
	public Inventory equippedItems;
	public Inventory inventory;

	public CreatureModelInfo(String setName, String setCode, NodeContainer<ItemInfo> allItems) {
		name = setName;
		code = setCode;
		// Both inventories are given the same item list.
		equippedItems = new Inventory(allItems);
		inventory = new Inventory(allItems);
	}

	public Inventory getInventory() {
		return inventory;
	}
}
