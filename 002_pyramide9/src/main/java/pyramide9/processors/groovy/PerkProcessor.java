package pyramide9.processors.groovy;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.PerkInfo;

/**
 * Runs perk effect scripts, which see the creature taking the perk as "creature" and the perk as
 * "perk".
 */
public class PerkProcessor extends GroovyProcessor {
	public RPGCreature creature;
	public PerkInfo perk;

	public void setContext(RPGCreature creature, PerkInfo perk) {
		this.creature = creature;
		// Scripts see the new context only after the next bindValues.
		this.perk = perk;
	}

	@Override
	public void bindValues() {
		super.bindValues();
		binding.setVariable("creature", creature);
		// Bound even when null, replacing values from an earlier context.
		binding.setVariable("perk", perk);
	}
}
