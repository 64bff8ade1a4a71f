package pyramide9.datamodel.items;

import pyramide9.datamodel.GroupInfo;

/**
 * equipmentSlot is the ID of the EquipmentSlot that items of this group go into.
 */
public class ItemGroupInfo extends GroupInfo {
    // define special properties per group
    // weapon should have base damage, other things determine stat bonuses etc
    public int equipmentSlot;
}
