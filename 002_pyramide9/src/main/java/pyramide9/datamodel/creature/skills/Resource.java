/*
 * A Numeric value tied to a DataNode definition whose code it copies; setInfo must not be null.
 */
package pyramide9.datamodel.creature.skills;

import pyramide9.objects.DataNode;
import pyramide9.objects.Numeric;

public class Resource extends Numeric {
    public DataNode info;

    public Resource(int ID, int intValue, DataNode setInfo) {
        super(ID, intValue);
        this.info = setInfo;
        this.code = setInfo.code;
    }

}
