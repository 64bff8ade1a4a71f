package pyramide9.mvc.controllers.turncontrollers;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Move;

public class TurnbasedCreatureMovementController extends CreatureMovementController {
	// whether moves spend action points
	public boolean usesActionPoints = true;
	public ArrayList<RPGCreature> agentQueue = new ArrayList<RPGCreature>();
	public RPGCreature activeAgent = null;
	
//	constructor
	public TurnbasedCreatureMovementController(TiledMapModel model, GenericMapView view) { super(model, view); }
	
	public void reloadQueue() {
		agentQueue.clear();
		agentQueue.addAll(model.getAllCreatures());
	}
	
	/**
	 * Takes the next creature off the front of the queue and rechecks it at once, so a dead or
	 * spent creature is dropped here and activeAgent may be null on return. Returns false only
	 * when the queue was already empty, which update reads as "every agent has moved".
	 */
	public boolean getNewAgent() { // gets active agent
		if (agentQueue.size() == 0) return false; // early return
		activeAgent = agentQueue.get(0);
		agentQueue.remove(activeAgent);
		
		checkAgentIsDone();
		
		if (activeAgent != null) {
			if (activeAgent.isPC()) {model.getEventWindow().addEvent("New turn"); model.getGenericView().hideEnemyTurnLabel();};
			activeAgent.processTimer();
		}
		
		return true;
	}
	
	/**
	 * An agent's turn ends when it is missing, out of action points, dead or its ai is waiting; a
	 * player creature's end also announces the enemy phase and clears activeAgent.
	 */
	public boolean checkAgentIsDone() {
		if (activeAgent == null || activeAgent.getActionPoints() <= 0 || !activeAgent.isAlive || activeAgent.ai.isWaiting()) {
			if (activeAgent != null && activeAgent.isPC()) {model.getEventWindow().addEvent("End of turn. Enemy movement"); model.getGenericView().displayEnemyTurnLabel();};
			activeAgent = null;
			return true;
		}
		return false;
	}
	
//	update method
	@Override public void update(float dt) {
		if (activeAgent != null) {
			timeSinceTurn += dt;
			
			// Runs at most one step per frame; the leftover time is carried over instead of reset,
			// so a slow frame delays a step rather than losing it.
			if (timeSinceTurn > view.CREATURE_MOVEMENT_STEP_TIME) {
				timeSinceTurn -= view.CREATURE_MOVEMENT_STEP_TIME; 
				processMovement();
				model.advanceTurn();
			}
		}
		
		// creature finished with turn
		
		if (checkAgentIsDone()) {
			if (!getNewAgent()) // used to check whether all agents have moved
				model.invokeNextTurn();
		} else startPlaying();
			
	}
	
//	additional functionality concerning try to move the creatures
	
	@Override public void moveCreature(RPGCreature creature) {
		
		Move move = creature.getMove();
		
		if (move != null) {
			
			// no action points left
			if (usesActionPoints && creature.getActionPoints() == 0) {
				
				stopPlaying();
				
			} else if (model.processCollisions(creature, move)) {
				
				// collision handled, no move
				
			} else  {
				
				// send move to other views
					
					this.view.creatureMoved(creature, move);
					this.model.creatureMoved(creature, move);
					
				// apply the move to the creature
					creature.doMove(move);
				
				// update the creature's position on the map
					creature.updateMapPosition(model);
				
				// invoke tile effects
					if (creature.movementGoal == null) {
						model.checkForTileEffects(creature);
					}
				
				// update action points
					if (usesActionPoints) {
						creature.spendActionPoints(move);
					}
					
					// recalculate if necessary
					if (creature == view.activeCreature)
						view.recalculate();
					
					// see if we're done
					if (creature.getMove() == null) stopPlaying(); // movement done			
				} 
		}
	}

	@Override public void stopPlaying() { 
		super.stopPlaying();
		setMovingCreatureToNull();
	}

	/**
	 * Turn-based play moves the active agent, not the movingCreature field, so setMovingCreature
	 * has no effect on which creature moves here.
	 */
	@Override public RPGCreature getMovingCreature() { return activeAgent; }


	@Override public void processMovement() {
		// let the active creature act and move it towards its goal
		if (getMovingCreature() != null && getMovingCreature().isAlive) {
			
			getMovingCreature().processTurn();
			
			if (getMovingCreature().movementGoal != null && getMovingCreature().canMove()) {
				moveCreature(getMovingCreature());
			}
		}
	}

	@Override public void recalculate() {
		reloadQueue();
	}
	
}
