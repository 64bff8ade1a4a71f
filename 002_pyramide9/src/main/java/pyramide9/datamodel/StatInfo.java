package pyramide9.datamodel;

import pyramide9.objects.DataNode;

/**
 * A stat definition (creature or item stat); creatures and items hold values by its code.
 */
public class StatInfo extends DataNode {
}
