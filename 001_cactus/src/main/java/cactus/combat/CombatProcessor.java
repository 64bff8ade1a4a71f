/*
 * Resolves one combat action with Groovy scripts. setContext sets the agent, target and
 * ActionInfo, and calculateDifficulty resets difficulty and runs the action's difficulty script.
 * roll draws a value up to 100, and processResults runs the success or fail script. Each script
 * sees agent, target and this processor as variables, so it can read and change difficulty and
 * both creatures, and the status changes of both creatures are then sent to the event window.
 */
package cactus.combat;

import cactus.map.MapCombatView;

import groovy.lang.Binding;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.objects.Dice;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.preui.layouts.StatusChanges;

public class CombatProcessor {
	public Dice dice = new Dice();
	
	public RPGCreature agent, target; //TODO in next dev stage should be refactored to object list
	public GroovyPyramideScript code; //current script
	public final MapCombatView view;
	public int difficulty; //for al operations
	public ActionInfo action;
	StatusChanges changes = new StatusChanges();
	public boolean rollSuccessful;
	public int roll;
	public Binding binding;
	
	public CombatProcessor(MapCombatView setView) {
		view = setView;
	}
	
	public void setDifficulty(int setValue) {
		difficulty = setValue;
	}
	
	public void bindValues(GroovyPyramideScript script) {
		code = script;
		if (code != null) {
            binding = new Binding();
            binding.setVariable("agent", agent);
            binding.setVariable("target", target);
            binding.setVariable("processor", this);
		}
	}
	
	public void processScript(GroovyPyramideScript script) {
		// Change tracking is switched on for both creatures before the script runs, and their
		// status changes are read after it, so agent and target must both be set.
		agent.trackChanges();
		target.trackChanges();
		bindValues(script);
        
		if (script != null) {
			script.setBinding(binding);
			script.invoke();
		}
		// The shared list is cleared first so the event window receives only this run's changes.
		changes.clear();
		changes.addAll(agent.getStatusChanges());
		changes.addAll(target.getStatusChanges());
		view.view.eventWindow.addEventsFromList(changes);
	}
	
	public void setContext(RPGCreature setAgent, RPGCreature setTarget, ActionInfo setAction) {
		action = setAction; //for script to know info of current action
		agent = setAgent;
		target = setTarget;
	}

	public void roll() {
		dice.maxValue = 100;
		dice.rollDiceForValue();
		// A roll succeeds when the value is at most the difficulty: with difficulty 65, a roll of
		// 65 succeeds and a roll of 66 fails.
		rollSuccessful = (dice.rolledValue <= difficulty)?true:false;
	}
	
	public void calculateDifficulty() {
 		// Difficulty is reset to zero so the difficulty script builds the value from scratch
 		// rather than from the previous action's value.
 		difficulty = 0;
		processScript(action.difficultyScript);
	}
	
	public void processResults() {
		if (rollSuccessful) {
			processScript(action.successScript);				
		} else {
			processScript(action.failScript);				
		}
		checkIfCombatIsOver();
	}
	
	private void checkIfCombatIsOver() {
		// When the target dies, the view is told combat is over and both participants are cleared,
		// so setContext must be called again before the next action.
		if (target.isAlive == false) {
			view.combatIsOver();
			target = null;
			agent = null;
		}
	}
}
