package pyramide9.archetypes.rpg.model.interactions;

import java.util.ArrayList;

import pyramide9.objects.Node;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * One selectable answer in a dialogue; its Groovy scripts run as effects or decide whether it is
 * shown or usable.
 */
public class DialogueOption extends Node {
    
    public String text;
    /**
     * Only effects starts as an empty list; the requirement and eval lists stay null until they
     * are set.
     */
    public ArrayList<GroovyPyramideScript> effects = new ArrayList<>();
    public ArrayList<GroovyPyramideScript> evalScript;
    public ArrayList<GroovyPyramideScript> reqsToDisplay;
    public ArrayList<GroovyPyramideScript> reqsToActivate;
    
    public String getText() { return text; }

    @Override
    public String toString() {
        return text;
    }

}
