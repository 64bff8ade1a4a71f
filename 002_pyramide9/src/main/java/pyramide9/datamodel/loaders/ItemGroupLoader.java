/*
 * Reads item group entries from groups data files into ItemGroupInfo objects. Each group can take
 * an equipment slot given by code, a default action code and a list of named subgroups. Each
 * subgroup is a YAML map turned into a GroupInfo whose code equals its name.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;

public class ItemGroupLoader extends DataNodeLoader<ItemGroupInfo> {
    public NodeContainer<EquipmentSlotInfo> slots;

    public ItemGroupLoader(String fromPath, NodeContainer<EquipmentSlotInfo> allSlots) {
        super(fromPath);
        slots = allSlots;
        wildcardFileExtension = "groups";
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        ItemGroupInfo itemGroup = new ItemGroupInfo();
        itemGroup.ID = results.getFreeID();
        itemGroup.name = entityName;
        itemGroup.code = entityCode;
        if (ya.hasKey("slot")) {
            // The slot code must exist in slots; the group stores the slot's numeric ID rather
            // than the slot object.
            itemGroup.equipmentSlot = slots.getByCode(ya.getString("slot")).ID;
        }
        if (ya.hasKey("defaultAction")) itemGroup.defaultActionCode = ya.getString("defaultAction");
        if (ya.hasKey("subgroups")) {
            ya.getList("subgroups");
            for (Object subgroupObject : ya.list) {
                GroupInfo subgroup = new GroupInfo();
                // Each subgroup element must be a map. Both keys are optional, and a subgroup
                // without a name key gets no name or code from this loop.
                Map subgroupData = ((Map) subgroupObject);
                if (subgroupData.containsKey("defaultAction")) {
                    subgroup.defaultActionCode = (String) subgroupData.get("defaultAction");
                    Gdx.app.log("debug", "Added defaultAction code: " + subgroup.defaultActionCode);
                }
                if (subgroupData.containsKey("name")) {
                    subgroup.name = (String) subgroupData.get("name");
                    subgroup.code = subgroup.name;
                }
                itemGroup.subGroups.add(subgroup);
                Gdx.app.log("debug", "Added subgroup: " + subgroup.name);
            }
        }

        results.add(itemGroup);
    }

}
