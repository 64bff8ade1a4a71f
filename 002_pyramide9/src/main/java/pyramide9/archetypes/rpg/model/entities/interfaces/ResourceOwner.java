/*
 * Contract for objects exposing a replaceable ValueSet of resources, typed by a DataNode subtype.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.objects.DataNode;

public interface ResourceOwner<t extends DataNode> {
    ValueSet<t> getResources();
    void setResources(ValueSet<t> set);
}
