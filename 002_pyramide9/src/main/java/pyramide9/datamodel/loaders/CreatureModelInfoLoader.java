/*
 * Turns each parsed entry of a creatures data file into a CreatureModelInfo. On top of the fields
 * the base loader extracts, it reads optional hp, sight, speed, skills, stats, equipment and
 * inventory keys. Results are held in a CreatureInfoList so that load can return that narrower
 * type. The item container passed in is handed to every creature's constructor.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

import pyramide9.datamodel.creature.CreatureInfoList;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;

public class CreatureModelInfoLoader extends DataNodeLoader<CreatureModelInfo> {
    public NodeContainer<ItemInfo> items;

    public CreatureModelInfoLoader(String fromPath, NodeContainer<ItemInfo> setItems) {
        super(fromPath);
        // Replacing the default results container here is what lets the cast in load succeed.
        results = new CreatureInfoList();
        wildcardFileExtension = "creatures";
        items = setItems;
    }

    @Override
    public CreatureInfoList load() {
        return (CreatureInfoList) super.load();
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        CreatureModelInfo creature = new CreatureModelInfo(entityName, entityCode, items);
        if (ya.hasKey("hp"))
            creature.hp = ya.getInteger("hp");
        if (ya.hasKey("sight"))
            creature.sightRange = ya.getInteger("sight");
        if (ya.hasKey("speed"))
            creature.speed = ya.getInteger("speed");
        if (ya.hasKey("skills")) {
            HashMap<String, Integer> skills = new HashMap<>();
            Map skillYaml = ya.getMap("skills");
            for (Object skillName : skillYaml.keySet()) {
                // Skill values must be YAML integers; a quoted or fractional value fails this
                // cast.
                Integer skill = (Integer) skillYaml.get(skillName);
                skills.put((String) skillName, skill);
            }
            creature.skillList = skills;
        }
        if (ya.hasKey("equip")) {
            ya.getList("equip");
            for (Object itemCode : ya.list) {
                // Each equipped code is added with a count of one.
                creature.equippedItems.addItemByCode((String) itemCode, 1);
            }
        }
        if (ya.hasKey("items")) {
            ya.getList("items");
            for(Object o2:ya.list){
                // Entries are "code count" strings split on single spaces, so "potion 3" adds
                // three of potion; an entry without a count throws ArrayIndexOutOfBoundsException.
                String itemCode = ((String) o2).split(" ")[0];
                String count = ((String) o2).split(" ")[1];
                creature.getInventory().addItemByCode(itemCode, Integer.parseInt(count));
            }
        }

        if (ya.hasKey("stats")) {
            Gdx.app.log("debug", "parse stats");
            HashMap<String, Integer> stats = new HashMap<>();
            Map statYaml = ya.getMap("stats");
            for (Object statName : statYaml.keySet()) {
                Integer statValue = (Integer) statYaml.get(statName);
                stats.put((String) statName, statValue);
                Gdx.app.log("debug", "Added stat: " + statName);
            }
            creature.statList = stats;
        }

        creature.name = entityName;
        creature.ID = results.getFreeID();
        creature.rating = entityRating;
        setTags(creature);
        // Definitions and custom fields are parsed after the creature is built, just before it is
        // added to results.
        parseDefinitions(results);
        parseCustomFields(results, creature);
        results.add(creature);
    }
}
