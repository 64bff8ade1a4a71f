/*
 * Turns one parsed YAML map into a DialogueOption and appends it to results. loadFromMap sets
 * results and calls parseYaml, which runs the inherited parse and parseDefinitions. It then reads
 * the optional keys text, effects, activatereqs, displayreqs and adjust from ya, and wraps each
 * script string in a GroovyPyramideScript.
 */
package pyramide9.archetypes.rpg.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.NodeLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class DialogueOptionLoader extends NodeLoader<DialogueOption> {

	public NodeContainer<GroupInfo> groups;
	
	public DialogueOptionLoader()
	{
		super(null);
		wildcardFileExtension = "choices";
	}
	
	public DialogueOptionLoader(String fromPath, NodeContainer<GroupInfo> setGroups) {
		super(fromPath);
		wildcardFileExtension = "choices";
		groups = setGroups;
	}
	
	protected void parseYaml(Object data)
	{

		super.parseYaml(data);
		parseDefinitions(results);
		DialogueOption choice = new DialogueOption();
		
			// The ID comes from the container being filled, so results has to be set before
			// parseYaml runs; loadFromMap does that.
			choice.ID = results.getFreeID();
			choice.code = entityCode;
			if (ya.hasKey("text"))
				choice.text = ya.getString("text");
			if (ya.hasKey("effects"))
			{
				// getList fills ya.list, which the loop then reads; the return value of the call
				// is not used.
				ya.getList("effects");
				for (Object scr : ya.list)
				{
					// Each list entry is cast to String, so a nested map or a number here throws
					// ClassCastException.
					String effect = (String)scr;
					choice.effects.add(new GroovyPyramideScript(effect));	
					Gdx.app.log("debug", "Added effect: " + effect);
				}
				
			}
			if (ya.hasKey("activatereqs"))
				choice.reqsToActivate.add(new GroovyPyramideScript(ya.getString("activatereqs")));
			if (ya.hasKey("displayreqs"))
				choice.reqsToDisplay.add(new GroovyPyramideScript(ya.getString("displayreqs")));
			if (ya.hasKey("adjust"))
			{
				ya.getList("adjust");
				for (Object adj : ya.list)
				{
					String adjust = (String)adj;
					choice.evalScript.add(new GroovyPyramideScript(adjust));
				}
			}
			
		Gdx.app.log("debug", "Added choice: " + choice.toString());

		results.add(choice);
		
	}

	public NodeContainer<DialogueOption> loadFromMap(NodeContainer<DialogueOption> toResults, Map fromMap)
	{
		results = toResults;
		parseYaml(fromMap);
		return results;
	}
	
	
}
