/*
 * A pair of labels, a skill's name and its value, tied to one skill ID. The row is built from
 * either a live skill set or the full skill list, with the value starting at 0. Later setValue
 * calls take the value from whichever skill set is passed in.
 */
package pyramide9.preui.layouts;

import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.elements.PyramideLabel;

public class SkillRow {

    public PyramideLabel skillName;
    public PyramideLabel skillValue;
    public int skillID;

    /**
     * Takes name and current value from a live skill set.
     */
    public SkillRow(SkillSet skillSet, int setSkillID) {
        skillID = setSkillID;
        skillName = new PyramideLabel(skillSet.getByID(skillID).info.name);
        skillValue = new PyramideLabel(skillSet.getByID(skillID).value.value);
    }

    public SkillRow(NodeContainer<SkillInfo> fullSkillList, int setSkillID) {
        skillID = setSkillID;
        skillName = new PyramideLabel(fullSkillList.getByID(skillID).name);
        skillValue = new PyramideLabel(0);
    }

    public void setValue(SkillSet skillSet) {
        // The text is two spaces followed by the string form of the value object, so the output
        // depends on how that object turns into text.
        skillValue.setText("  " + skillSet.getByID(skillID).value);
    }

}
