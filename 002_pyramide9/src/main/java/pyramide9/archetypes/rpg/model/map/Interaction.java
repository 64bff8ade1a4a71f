/*
 * Builds a skill-check encounter from a YAML file. The "opening" text becomes the dialogue. Every
 * top-level key that matches a known skill code becomes a SkillRoll with a difficulty and success
 * and failure outcomes. An optional "code" key is kept as well. processChoice rolls for the chosen
 * SkillRoll against the acting creature's skill and performs the matching outcome with that
 * creature, the hotspot and the model.
 */
package pyramide9.archetypes.rpg.model.map;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.yaml.snakeyaml.Yaml;

import pyramide9.mvc.views.GenericMapView;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.skills.RollMap;
import pyramide9.archetypes.rpg.model.skills.SkillRoll;
import pyramide9.datamodel.SkillInfo;
import pyramide9.datamodel.creature.skills.Skill;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.objects.NodeContainer;
import pyramide9.slick2d.util.Log;

public class Interaction {
	
	public final String dialogue;
	
	private NodeContainer<SkillInfo> fullSkillList;
	/**
	 * A roll's index in this list is the choice number that processChoice takes.
	 */
	public final ArrayList<SkillRoll> skillRolls;
	
	private final Random random;
	private final String code;
	
	public Interaction(FileHandle yamlFile, GenericMapView view) throws InstantiationException, IllegalAccessException, ClassCastException, IOException, NullPointerException {
		Yaml yaml = new Yaml();
		fullSkillList = RPGModelDataProvider.instance().skills;
		// Fails with NullPointerException before any parsing if no skill list is available.
		Objects.requireNonNull(fullSkillList);
		
		RollMap interactionMap = new RollMap(yaml.loadAs(yamlFile.readString("UTF-8"), Map.class));
		dialogue = interactionMap.getString("opening");
		
		skillRolls = new ArrayList <>();
		// Only keys that match a skill code become rolls; other keys are ignored here.
		for(Object key : interactionMap.keySet()) {
			if(fullSkillList.containsWithCode( (String) key )) {
				addRoll( fullSkillList.getByCode( (String) key), interactionMap.getMap(key), view );
			}
		}
		
		random = new Random();
		
		// code is null when the file has no "code" key.
		if(interactionMap.containsKey("code")) {
			code = interactionMap.getString("code");
		} else { code = null; }
	}
	
	public void processChoice(int choiceNo, Hotspot hotspot, TiledMapModel model, RPGCreature merc) {
		// The creature is stored on the roll before rolling because rolledSuccess reads it from
		// there.
		skillRolls.get(choiceNo).merc = merc;
		if(rolledSuccess(choiceNo)) {
			//SUCCESS
			success(choiceNo, hotspot, merc, model);
		} else {
			//FAILURE
			failure(choiceNo, hotspot, merc, model);
		}
	}

	private boolean rolledSuccess(int choiceNo) {
		SkillRoll roll = skillRolls.get(choiceNo);
		RPGCreature merc = roll.merc;
		
		Skill skill = merc.skillSet.getByCode( roll.skillUsed );
		
		int rolledScore = random.nextInt(100);
		Log.info("Merc " + merc.toString() + " is rolling " + fullSkillList.getByCode(roll.skillUsed).name);
		Log.info("Difficulty: " + roll.difficulty);
		Log.info("Skill: " + skill.value);
		Log.info("Roll result: " + rolledScore);
		
		// nextInt(100) gives 0 to 99. With skill 60 and difficulty 20, rolls 0 to 39 succeed, a
		// 40% chance; a difficulty at or above the skill value never succeeds.
		return rolledScore < skill.value.value - roll.difficulty;
	}
	
	private void success(int choiceNo, Hotspot hotspot, RPGCreature merc, TiledMapModel model) {
		skillRolls.get(choiceNo).onSuccess.perform(merc, hotspot, model);
	}
	
	private void failure(int choiceNo, Hotspot hotspot, RPGCreature merc, TiledMapModel model) {
		skillRolls.get(choiceNo).onFailure.perform(merc, hotspot, model);
	}

	private void addRoll(SkillInfo skill, Map rollMap, GenericMapView view) throws InstantiationException, IllegalAccessException {
		
		SkillRoll roll = new SkillRoll();
		roll.skillUsed = skill.code;
		skillRolls.add(roll);
		roll.description = (String) rollMap.get("desc");
		
		// diff must be an integer in the YAML; without it the difficulty is 0, so the raw skill
		// value decides.
		if(rollMap.containsKey("diff")) {
			roll.difficulty = (int) rollMap.get("diff");
		} else {
			roll.difficulty = 0;
		}
		
		
		
		// A missing success or failure block is only logged, and the roll stays in the list.
		if(rollMap.containsKey("success")) {
			Map successNode = (Map) rollMap.get("success");
			Outcome success = roll.onSuccess((String) successNode.get("desc"), view);

			addOutcomeDetails(successNode, success);
		} else {
			Log.error("No success condition!");
		}
		
		
		
		if(rollMap.containsKey("failure")) {
			Map failureNode = (Map) rollMap.get("failure");
			Outcome failure = roll.onFailure((String) failureNode.get("desc"), view);
			
			addOutcomeDetails(failureNode, failure);
		} else {
			Log.error("No failure condition!");
		}
	}

	/**
	 * The optional "result" string becomes the outcome's Groovy code, which perform runs.
	 */
	private void addOutcomeDetails(Map outcomeData, Outcome outcome) {
		
		if(outcomeData.containsKey("result")) {
			outcome.addCode( (String) outcomeData.get("result"));
		}
		
	}
	
}
