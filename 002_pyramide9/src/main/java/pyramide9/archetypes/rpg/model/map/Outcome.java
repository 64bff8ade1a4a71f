/*
 * The result of a skill roll: a description, a success flag and optional Groovy code. When the
 * outcome is performed, the code runs, and the status changes of the creature and its inventory
 * are gathered. Those changes, the description and the flag are then shown in the map view's
 * interaction panel.
 */
package pyramide9.archetypes.rpg.model.map;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import pyramide9.mvc.views.GenericMapView;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.preui.layouts.StatusChanges;

public class Outcome {
	
	public final String description;
	
	private boolean disableOnPerform;
	
	public final GenericMapView view;
	
	private final boolean success;
	
	public String code;
	
	public Outcome(String description, boolean success, GenericMapView setView) {
		this.description = description;
		this.disableOnPerform = false;
		this.code = null;
		this.view = setView;
		this.success = success;
	}
	
	public void addCode(String code) {
		this.code = code;
	}
	
	void perform(RPGCreature merc, Hotspot hotspot, TiledMapModel model) {
		// Tracking starts on the creature and its inventory before the script runs, and their
		// status changes are read after it.
		merc.trackChanges();
		merc.inventory.trackChanges();
		
        if(code != null) {
            // The script sees merc, hotspot and game, where game is the map model.
            Binding binding = new Binding();

                binding.setVariable("merc", merc);
                binding.setVariable("hotspot", hotspot);
                binding.setVariable("game", model);

            GroovyShell shell = new GroovyShell(binding);
            shell.evaluate(code);

        }
            
        	StatusChanges changes = new StatusChanges();
            changes.addAll(merc.getStatusChanges());
            changes.addAll(merc.inventory.getStatusChanges());
            view.interactionView.setInteractionCompletionText(description);
            view.interactionView.setInteractionTitle(success);
            view.interactionView.setInteractionStatusChanges(changes);


        // The panel also receives the same description, flag and changes through
        // interactionComplete after the setters above.
        view.interactionView.interactionComplete(description, success, changes);
	}

}
