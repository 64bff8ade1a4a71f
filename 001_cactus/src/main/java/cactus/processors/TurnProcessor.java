/*
 * Starts a new turn when invoked: resets the action points of every PC creature and NPC to their
 * maximum. It then recalculates the HUD view and the active movement controller, so both reflect
 * the refilled points.
 */
package cactus.processors;

import cactus.map.MapHUDView;
import cactus.map.MapModel;

import com.badlogic.gdx.Gdx;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.objects.Invokable;

public class TurnProcessor implements Invokable {

	private final MapModel model;
	private final MapHUDView view;
	
	public TurnProcessor(final MapModel model, final MapHUDView view) {
		this.model = model;
		this.view = view;
	}
	
	@Override
	public void invoke() {
		Gdx.app.log("debug", "Invoked next turn");
		for (final RPGCreature creature : this.model.pcCreatures) creature.getActionPointsInstance().setToMax();
		for (final RPGCreature creature : this.model.npcs) creature.getActionPointsInstance().setToMax();
		this.view.recalculate();
		this.model.creatureMovementControllerManager.activeController.recalculate();
	}

}
