package pyramide9.datamodel;

import pyramide9.objects.DataNode;

/**
 * A body part definition.
 */
public class BodyPartInfo extends DataNode {
}
