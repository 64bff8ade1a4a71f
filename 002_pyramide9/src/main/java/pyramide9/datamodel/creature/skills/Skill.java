/*
 * A Numeric skill level paired with its SkillInfo definition, copying its code; setInfo must not
 * be null.
 */
package pyramide9.datamodel.creature.skills;

import pyramide9.datamodel.SkillInfo;
import pyramide9.objects.Numeric;

public class Skill extends Numeric {
    public SkillInfo info;

    public Skill(int ID, int intValue, SkillInfo setInfo) {
        super(ID, intValue);
        this.info = setInfo;
        this.code = setInfo.code;
    }

}
