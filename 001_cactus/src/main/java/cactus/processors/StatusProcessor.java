/*
 * Freezes target by zeroing its action points; target must be set first.
 */
package cactus.processors;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;

public class StatusProcessor {

	public RPGCreature target;

	public void processFreeze() {
		this.target.setActionPoints(0);
	}

}
