package pyramide9.datamodel;

import pyramide9.objects.DataNode;

/**
 * A location definition.
 */
public class LocationInfo extends DataNode {
}
