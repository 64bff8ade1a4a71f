package pyramide9.archetypes.common.containers;

import pyramide9.objects.Node;
import pyramide9.objects.NodeContainer;

/**
 * A list of names (e.g. for creatures), each a Node whose code and name are the name.
 */
public class NameList extends NodeContainer<Node> {
}
