/*
 * Keeps a baseline and an adjusted StatSet built from the same stat definitions. The adjusted
 * values may drift and can be restored from the baseline.
 */
package pyramide9.datamodel.creature.skills;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.NodeContainer;

public class DynamicStatSet {
    // dynamic set can be used with stats that have decent carryover learning: stats for the stats
    public StatSet baselineStats = new StatSet();
    public StatSet adjustedStats = new StatSet();


    /**
     * Matches entries by ID, not by position. initFromStatList must have run first so that each
     * baseline ID also exists in adjustedStats.
     */
    public void resetToBaseline() {
        for (Stat s : baselineStats.arrayList) {
            adjustedStats.getByID(s.ID).value.value = s.value.value;
        }
    }


    public void initFromStatList(HashMap<String, Integer> valueList, NodeContainer<StatInfo> statList) {
        baselineStats.initFromStatList(valueList, statList);
        adjustedStats.initFromStatList(valueList, statList);
    }


    public void outputAdjustedValues() {
        for (Stat s : adjustedStats) {
            Gdx.app.log("debug", "stat " + s.info.code + ", value " + s.value.value);
        }
    }

}
