package pyramide9.datamodel;

import pyramide9.objects.DataNode;

/**
 * A skill definition; creatures hold skill values by its code.
 */
public class SkillInfo extends DataNode {
}
