package pyramide9.archetypes.rpg.model;

import java.util.HashMap;

/**
 * Bonus values by code; a missing bonus counts as 0.
 */
public class BonusSet extends HashMap<String, Integer> {

	public void applyDeltaToBonus(String bonusCode, int delta) {
		// A missing code starts at the delta: delta 3 with no entry stores 3.
		merge(bonusCode, delta, Integer::sum);
	}
}
