/*
 * A dialogue step with text, options and an enabled flag. After disable(), Floor.getInteraction
 * returns null for its tiles. toString shows the source filename.
 */
package pyramide9.archetypes.rpg.model.interactions;

import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;

public class GenericInteraction extends DataNode{
    
    public String text;
    public NodeContainer<DialogueOption> options = new NodeContainer<>();
    public boolean isEnabled = true;
    public String filename;
    
    @Override
    public String toString() {
        return filename;
    }
    
    public void disable() {
        isEnabled = false;
    }
    
}
