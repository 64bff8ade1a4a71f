package pyramide9.archetypes.rpg.model.skills;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.map.Outcome;
import pyramide9.mvc.views.GenericMapView;

/**
 * One choice of an interaction: the skill rolled against a difficulty, and the outcome of each result.
 */
public class SkillRoll {
	public String skillUsed;
	public String description;
	public int difficulty;
	public RPGCreature merc;
	public Outcome onSuccess;
	public Outcome onFailure;

	public Outcome onSuccess(String desc, GenericMapView view) {
		// Each call replaces the stored outcome and returns it, so the caller can keep working on
		// it.
		onSuccess = new Outcome(desc, true, view);
		return onSuccess;
	}

	public Outcome onFailure(String desc, GenericMapView view) {
		onFailure = new Outcome(desc, false, view);
		return onFailure;
	}
}
