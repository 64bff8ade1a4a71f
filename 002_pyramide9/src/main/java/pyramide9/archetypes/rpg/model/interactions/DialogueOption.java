/*
 * A dialogue choice: its display text plus Groovy script lists for effects, evaluation, display
 * requirements and activation requirements. toString returns the text, so list widgets show it.
 */
package pyramide9.archetypes.rpg.model.interactions;

import java.util.ArrayList;

import pyramide9.objects.Node;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class DialogueOption extends Node {
    
    public String text;
    public ArrayList<GroovyPyramideScript> effects = new ArrayList<>();
    public ArrayList<GroovyPyramideScript> evalScript = new ArrayList<>();
    public ArrayList<GroovyPyramideScript> reqsToDisplay = new ArrayList<>();
    public ArrayList<GroovyPyramideScript> reqsToActivate = new ArrayList<>();
    
    public String getText() { return text; }

    @Override
    public String toString() {
        return text;
    }

}
