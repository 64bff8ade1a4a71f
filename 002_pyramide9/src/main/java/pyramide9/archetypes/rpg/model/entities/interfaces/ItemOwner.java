/*
 * Contract for objects that hold an Inventory and an Equipment, each readable and replaceable.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.datamodel.items.Equipment;
import pyramide9.datamodel.items.Inventory;

public interface ItemOwner {
    Inventory getInventory();
    Equipment getEquipment();
    void setInventory(Inventory inventory);
    void setEquipment(Equipment equipment);
}
