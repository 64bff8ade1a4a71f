/*
 * Fills a container of Skill entries, one per SkillInfo definition. Levels come from a code-keyed
 * map.
 */
package pyramide9.datamodel.creature.skills;

import java.util.HashMap;

import pyramide9.datamodel.SkillInfo;
import pyramide9.objects.NodeContainer;
import pyramide9.slick2d.util.Log;

public class SkillSet extends NodeContainer<Skill> {

    public void addSkill(String code, int ID, int intValue, SkillInfo info) {
        add(new Skill(ID, intValue, info));
    }


    /**
     * A null map is accepted and gives each skill 0. A map holding only code A gives A its mapped
     * level and every other skill 0.
     */
    public void initFromSkillList(HashMap<String, Integer> skillSet, NodeContainer<SkillInfo> skillInfo) {
        for (SkillInfo skill : skillInfo) {
            if (skillSet != null && skillSet.containsKey(skill.code)) {
                // add skill
                addSkill(skill.code, skill.ID, skillSet.get(skill.code), skill);
            } else {
                // add empty node
                addSkill(skill.code, skill.ID, 0, skill);
            }
        }
    }


    @Override
    public void outputValues() {
        for (Skill s : arrayList) {
            // Logs both the entry ID and the definition ID; this class builds entries with the
            // same ID as their definition.
            Log.info("Skill: " + s.info.name + " (" + s.ID + "/" + s.info.ID + ")");
        }
    }
}
