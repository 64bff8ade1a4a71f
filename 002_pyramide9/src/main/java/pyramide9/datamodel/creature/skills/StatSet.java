/*
 * A container of Stat entries, one per StatInfo ID. initFromStatList can fill an empty set or
 * refresh a filled one, because it updates existing entries in place rather than adding new ones.
 */
package pyramide9.datamodel.creature.skills;

import java.util.HashMap;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.NodeContainer;
import pyramide9.slick2d.util.Log;

public class StatSet extends NodeContainer<Stat> {

    public void addStat(String code, int ID, int intValue, StatInfo info) {
        add(new Stat(ID, intValue, info));
    }

    /**
     * A null map or an absent code sets the value to 0, so no old value survives a second call.
     * For example, a stat at 7 whose code is missing from the new map reads 0 afterwards.
     */
    public void initFromStatList(HashMap<String, Integer> characterPresetStatValues, NodeContainer<StatInfo> statList) {
        for (StatInfo stat : statList) {
            if (characterPresetStatValues != null && characterPresetStatValues.containsKey(stat.code)) {
                // add stat
                if (containsWithID(stat.ID)) {
                    getByID(stat.ID).value.value = characterPresetStatValues.get(stat.code);
                } else {
                    addStat(stat.code, stat.ID, characterPresetStatValues.get(stat.code), stat);
                }
            } else {
                // add empty node
                if (containsWithID(stat.ID)) {
                    getByID(stat.ID).value.value = 0;
                } else {
                    addStat(stat.code, stat.ID, 0, stat);
                }
            }
        }
    }


    @Override
    public void outputValues() {
        for (Stat s : arrayList) {
            Log.info("Stat: " + s.info.name + " (" + s.ID + "/" + s.info.ID + ") -> " + s.value.value);
        }
    }

    /**
     * Zeroes values but keeps every entry, so getByID still finds them.
     */
    public void resetAllToZero() {
        for (Stat s : arrayList) {
            s.value.value = 0;
        }
    }
}
