package pyramide9.processors.groovy;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.PyramideModel;

/**
 * Runs item scripts; a game subclass adds the effect methods the scripts call on "processor".
 * Scripts also see the user as "creature" and the model as "model".
 */
public class ItemProcessor extends GroovyProcessor {
	public PyramideModel genericModel;
	public RPGCreature creature;

	public void setContext(RPGCreature creature) {
		// Scripts see the new creature only after the next bindValues.
		this.creature = creature;
	}

	@Override
	public void bindValues() {
		// Sets "processor" first; creature and model are bound even when null.
		super.bindValues();
		binding.setVariable("creature", creature);
		binding.setVariable("model", genericModel);
	}
}
