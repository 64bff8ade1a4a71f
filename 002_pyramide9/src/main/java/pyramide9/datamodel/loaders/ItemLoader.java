/*
 * Builds ItemInfo records from items data files, linking each item to its item group and subgroup,
 * to actions by code, and to a set of allowed stat codes. Groups are also copied into a GroupInfo
 * container so the base setGroup lookup can fill the group codes. The typed group and its subgroup
 * are then looked up by those codes. Action references in bonuses, on-hit effects and possible
 * actions must resolve, or loading stops with a NullPointerException.
 */
package pyramide9.datamodel.loaders;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.ActionsBonusSet;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.items.ItemGroupInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class ItemLoader extends DataNodeLoader<ItemInfo> {

    private NodeContainer<ItemGroupInfo> itemGroups;
    private NodeContainer<GroupInfo> itemGroupsAsGroupInfo;
    private NodeContainer<ActionInfo> allActions;
    private NodeContainer<StatInfo> itemStats;

    public ItemLoader(String fromPath, NodeContainer<ItemGroupInfo> setItemGroups, NodeContainer<ActionInfo> actions, NodeContainer<StatInfo> setItemStats) {
        super(fromPath);
        itemGroups = setItemGroups;
        if (itemGroups != null) {
            // A copy typed as GroupInfo is needed because setGroup takes a
            // NodeContainer<GroupInfo>. It is filled once here, so groups added to setItemGroups
            // later are not in it.
            itemGroupsAsGroupInfo = new NodeContainer<>();
            itemGroupsAsGroupInfo.addAll(itemGroups);
        }
        allActions = actions;
        itemStats = setItemStats;
        wildcardFileExtension = "items";
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        ItemInfo item = new ItemInfo();
        item.ID = results.getFreeID();
        item.name = entityName;
        item.code = entityCode;
        item.rating = entityRating;
        setGroup(item, itemGroupsAsGroupInfo);
        item.itemGroupInfo = itemGroups.getByCode(item.groupCode);
        // The subgroup is searched only within the item's own group, not across all groups.
        item.itemSubGroupInfo = item.itemGroupInfo.subGroups.getByCode(item.subGroupCode);
        itemGroups.getByCode(item.groupCode);
        // Each item gets its own bonus set over all known actions, which the actionbonuses entries
        // below then adjust.
        item.actionsBonusSet = new ActionsBonusSet(allActions);

        parseDefinitions(results);
        parseCustomFields(results, item);
        this.fillGlobalTags();
        setTags(item);

        if (ya.hasKey("actionbonuses")) {
            ya.getList("actionbonuses");
            for (Object o2 : ya.list) {
                // Entries are three space-separated words, so "strike damage 2" adds 2 to the
                // damage bonus of action strike; a delta of -1 would lower it instead.
                String actionCode = ((String) o2).split(" ")[0];
                String bonusName = ((String) o2).split(" ")[1];
                String delta = ((String) o2).split(" ")[2];
                ActionInfo action = allActions.getByCode(actionCode);
                Objects.requireNonNull(action);
                item.actionsBonusSet.getBonusSet(action).applyDeltaToBonus(bonusName, Integer.parseInt(delta));
            }
        }

        if (ya.hasKey("invokeeffects")) {
            item.invokeEffectScript = new GroovyPyramideScript(ya.getString("invokeeffects"));
        }

        if (ya.hasKey("consumed")) {
            item.consumedOnUse = ya.getBoolean("consumed");
        }

        if (ya.hasKey("pickupeffects")) {
            item.pickupEffectScript = new GroovyPyramideScript(ya.getString("pickupeffects"));
        }

        if (ya.hasKey("effects")) {
            ya.getList("effects");
            for (Object o2 : ya.list) {
                String s = (String) o2;
                ActionInfo action = allActions.getByCode(s);
                Objects.requireNonNull(action);
                item.effectsOnHit.add(action);
            }
        }

        if (ya.hasKey("stats")) {
            ya.getList("stats");
            for (Object o2 : ya.list) {
                String statCode = ((String) o2).split(" ")[0];
                String value = ((String) o2).split(" ")[1];
                // Stat codes not found in itemStats are skipped without an error.
                if (itemStats.containsWithCode(statCode)) {
                    item.values.setValue(statCode, Integer.parseInt(value));
                }
            }
        }

        if (ya.hasKey("ingredients")) {
            ya.getList("ingredients");
            for (Object o2 : ya.list) {
                String itemCode = ((String) o2).split(" ")[0];
                String count = ((String) o2).split(" ")[1];
                // Ingredient codes are stored as given, with no check that such an item exists.
                item.craftingIngredients.setValue(itemCode, Integer.parseInt(count));
            }
        }

        if (ya.hasKey("actions")) {
            ya.getList("actions");
            for (Object o2 : ya.list) {
                String s = (String) o2;
                ActionInfo action = allActions.getByCode(s);
                Objects.requireNonNull(action);
                item.possibleActions.add(action);
            }
        }

        results.add(item);
    }
}
