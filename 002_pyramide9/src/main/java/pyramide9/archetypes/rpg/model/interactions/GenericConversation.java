/*
 * A conversation holding its interactions by code and a reference to the current one.
 */
package pyramide9.archetypes.rpg.model.interactions;

import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;

public class GenericConversation extends DataNode{
    
    public NodeContainer<GenericInteraction> interactions = new NodeContainer<>();
    public GenericInteraction currentInteraction;
    
}
