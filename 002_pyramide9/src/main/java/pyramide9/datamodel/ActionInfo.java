package pyramide9.datamodel;

import java.util.ArrayList;

import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * An action (attack, maneuvre, ...) with its Groovy scripts: difficulty, success and failure, plus
 * requirements, effects and stat adjustments. time is its cost in action points.
 */
public class ActionInfo extends DataNode {
	public int time;
	public GroovyPyramideScript difficultyScript;
	public GroovyPyramideScript successScript;
	public GroovyPyramideScript failScript;
	/**
	 * Lists start empty, not null, so an action without such scripts can be iterated directly.
	 */
	public ArrayList<GroovyPyramideScript> reqs = new ArrayList<>();
	public ArrayList<GroovyPyramideScript> effects = new ArrayList<>();
	public ArrayList<GroovyPyramideScript> statAdjustmentScript = new ArrayList<>();
}
