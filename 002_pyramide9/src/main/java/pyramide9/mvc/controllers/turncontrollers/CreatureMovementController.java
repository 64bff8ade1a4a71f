package pyramide9.mvc.controllers.turncontrollers;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.mvc.views.GenericMapView;

/**
 * Drives creature movement on the map and tells the view when an animation stops.
 */
public abstract class CreatureMovementController {
	
	public boolean isPlaying = false; // dictates whether the animation is running
	protected RPGCreature movingCreature;
	
	public RPGCreature getMovingCreature() { return movingCreature; }
	
	/**
	 * Rejects null; clearing goes through setMovingCreatureToNull instead.
	 */
	public void setMovingCreature(RPGCreature movingCreature) {
		Objects.requireNonNull(movingCreature);
		this.movingCreature = movingCreature;
	}
	
	/**
	 * Subclasses that override this must call it so the view still learns the animation stopped.
	 */
	public void stopPlaying() {
		isPlaying = false;
		view.playStopped();
	}
	
	// view to communicate with
	protected GenericMapView view;
	protected TiledMapModel model;
	
	// variables concerning the timestep
	protected float timeSinceTurn = 0;
	
	public abstract void update(float dt);
	
//	constructors
	public CreatureMovementController(TiledMapModel model, GenericMapView view) {
		this.model = model;
		this.view = view;
	}
	
	public abstract void moveCreature(RPGCreature creature);
	
	// the controller also has commands to take due to activity of the other controllers
	public abstract void processMovement();
	
//	Setters and animation-related methods
	public void startPlaying() {
		isPlaying = true;
	}
	
	public void setMovingCreatureToNull() {
		movingCreature = null;
	}
	
	public abstract void recalculate();
	
}
