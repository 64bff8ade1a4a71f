/*
 * Builds one GenericInteraction for each parsed interaction file. The file name from ya.lastFile
 * is used as both filename and code, and text is optional. Each map under choices is parsed into
 * DialogueOptions, which are appended to the interaction's options.
 */
package pyramide9.archetypes.rpg.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Map;

import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.NodeLoader;
import pyramide9.objects.NodeContainer;

public class GenericInteractionLoader extends NodeLoader<GenericInteraction> {

	public NodeContainer<GroupInfo> groups;
	
	public GenericInteractionLoader(String fromPath) {
		super(fromPath);
		wildcardFileExtension = "interaction";
	}
	
	protected void parseYaml(Object data)
	{

		super.parseYaml(data);
		parseDefinitions(results);
		GenericInteraction interaction = new GenericInteraction();
		
			interaction.ID = results.getFreeID();
			interaction.filename = ya.lastFile;
			interaction.code = interaction.filename;
			
			if (ya.hasKey("text"))
				interaction.text = ya.getString("text");

			if (ya.hasKey("choices"))
			{
				ya.getList("choices");
				
				for (Object choice : ya.list)
				{
					// Choice entries must be maps; a plain string entry throws ClassCastException.
					Map choiceMap = (Map)choice;
					NodeContainer<DialogueOption> choices = new NodeContainer<DialogueOption>();
					// Each choice gets a fresh loader and container built with no path, and the
					// options parsed into that container are then copied into options.
					DialogueOptionLoader loader = new DialogueOptionLoader();
					loader.loadFromMap(choices, choiceMap);
					interaction.options.addAll(choices);
				}
			}
			
			Gdx.app.log("debug", "Added interaction: " + interaction.toString());
	
			results.add(interaction);
		
	}
}
