/*
 * A table with one name/value row per skill in the full skill list, added in list order. Values
 * start at 0, and setTable fills them from a skill set by matching each row's skill ID.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.elements.PyramideTable;

public class SkillTable extends PyramideTable {

    public ArrayList<SkillRow> skillRows = new ArrayList();

    public SkillTable(NodeContainer<SkillInfo> fullSkillList) {
        // Rows follow the order of arrayList. Each row looks up its own skill by ID in the same
        // list.
        for (SkillInfo info : fullSkillList.arrayList) {
            SkillRow singleRow = new SkillRow(fullSkillList, info.ID);
            skillRows.add(singleRow);
            row(); // new row for each skill
            add(singleRow.skillName);
            add(singleRow.skillValue);
        }
    }

    public void setTable(SkillSet skills) {
        // The skill set must contain every ID from the full list, because each row looks up its
        // own ID.
        for (SkillRow row : skillRows) {
            row.setValue(skills);
        }
    }

    public void fadeout() {
        // A duration of 0 hides the table at once, without any visible fade.
        addAction(Actions.fadeOut(0)); // immediate
    }

    public void fadein() {
        // The table fades out and then back in, over 0.2 seconds in total.
        addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.fadeIn(0.1f)));
    }

}
