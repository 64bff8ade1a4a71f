package pyramide9.datamodel.creature;

import pyramide9.objects.NodeContainer;

/**
 * All creature templates, as loaded by CreatureModelInfoLoader.
 */
public class CreatureInfoList extends NodeContainer<CreatureModelInfo> {
}
