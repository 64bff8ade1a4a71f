/*
 * One equipment position that mirrors the ID and code of its EquipmentSlotInfo and holds at most
 * one Item.
 */
package pyramide9.datamodel.items;

import pyramide9.objects.Node;

public class EquipmentSlot extends Node {
    public EquipmentSlotInfo slotInfo;
    public Item equippedItem = null;

    public EquipmentSlot(EquipmentSlotInfo setInfo) {
        this.ID = setInfo.ID;
        this.code = setInfo.code;
        this.slotInfo = setInfo;
    }

    /**
     * Any current item goes into the given inventory before being replaced, so it is not lost.
     */
    public void equip(Item item, Inventory inventory) {
        unequip(inventory);
        this.equippedItem = item;
    }

    /**
     * Does nothing on an empty slot; toInventory is used only when an item is present.
     */
    public void unequip(Inventory toInventory) {
        if (equippedItem != null) {
            toInventory.items.add(equippedItem);
            equippedItem = null;
        }
    }

    public boolean hasEquippedItem() {
        return equippedItem != null;
    }


    @Override
    public String extendedName() {
        if (hasEquippedItem()) {
            return this.name() + ": " + equippedItem.name();
        } else {
            return this.name() + ": ";
        }
    }
}
