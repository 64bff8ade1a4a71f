/*
 * A Numeric stat value paired with its StatInfo definition, copying its code; setInfo must not be
 * null.
 */
package pyramide9.datamodel.creature.skills;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.Numeric;

public class Stat extends Numeric {
    public StatInfo info;

    public Stat(int ID, int intValue, StatInfo setInfo) {
        super(ID, intValue);
        this.info = setInfo;
        this.code = setInfo.code;
    }
}
