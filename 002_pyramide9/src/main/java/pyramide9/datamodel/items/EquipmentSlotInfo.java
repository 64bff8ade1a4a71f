package pyramide9.datamodel.items;

import pyramide9.objects.DataNode;

/**
 * The ID and code name an equipment slot, and ItemGroupInfo.equipmentSlot refers to that ID.
 */
public class EquipmentSlotInfo extends DataNode {
    // maybe some other properties, like diffrent categories (natural parts, put-on, muscular) idk. all just to limit total outer gear, hmm
    // as a game mechanic it seems to fit, something like wearing a suit of mech armour / heavy armour is going to cut into your natural attacks innit
}
