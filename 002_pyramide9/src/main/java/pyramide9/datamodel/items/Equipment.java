/*
 * Tracks what an entity wears: one EquipmentSlot per slot definition, plus a weaponStats total.
 * recalculateModifiers rebuilds that total from the combat stats of every equipped item. equipItem
 * picks the slot from the item group's slot ID, places the item there and then recalculates, so
 * weaponStats matches the slots after each equip.
 */
package pyramide9.datamodel.items;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.datamodel.creature.combat.CombatStatsInfo;
import pyramide9.objects.NodeContainer;

public class Equipment {
    public CombatStatsInfo weaponStats = new CombatStatsInfo();
    public Inventory inventory;
    public NodeContainer<EquipmentSlot> slots = new NodeContainer<>();


    public Equipment(NodeContainer<EquipmentSlotInfo> allEquipmentSlots) {
        for (EquipmentSlotInfo e : allEquipmentSlots) {
            slots.add(new EquipmentSlot(allEquipmentSlots.getByID(e.ID)));
        }
    }


    /**
     * Takes slot definitions from the shared RPGModelDataProvider instance, which must be loaded
     * before this runs.
     */
    public Equipment() {
        this(RPGModelDataProvider.instance().equipmentSlots);
    }


    public EquipmentSlot getSlot(final int byID) {
        return slots.getByID(byID);
    }


    public EquipmentSlot getSlot(final String byCode) {
        return slots.getByCode(byCode);
    }

    public void equipItem(Item item) {
        Objects.requireNonNull(item);
        EquipmentSlot toSlot = getSlot(item.info.itemGroupInfo.equipmentSlot);

        if (toSlot.equippedItem != null) {
            unequipItem(toSlot.equippedItem);
        }

        toSlot.equippedItem = item;

        recalculateModifiers();
    }

    public void unequipItem(Item item) {
        // lookup item instead and unequip that; prevents exploits w/ objects deriving from Item
        // todo
    }

    /**
     * The reset comes first so totals do not pile up across calls. Items without combatInfo add
     * nothing; two items each giving damageBonus 2 yield 4.
     */
    public void recalculateModifiers() {
        weaponStats.reset();
        for (EquipmentSlot e : slots) {
            Item i = e.equippedItem;
            if (i != null) {
                if (i.info.combatInfo != null) {
                    weaponStats.applyDelta(i.info.combatInfo.combatStatsInfo);
                }
            }
        }

    }


    /**
     * Returns a new container holding only slots with an item whose HP is above zero; an item at 0
     * HP is left out.
     */
    public NodeContainer<EquipmentSlot> getSlotsWithNonDestroyedItems() {
        NodeContainer<EquipmentSlot> result = new NodeContainer<>();

        for (EquipmentSlot eq : slots.arrayList) {
            if (eq.hasEquippedItem()) {
                if (eq.equippedItem.getHP().value > 0) {
                    result.add(eq);
                }
            }
        }

        return result;
    }
}
