/*
 * Applies item effects through the map model: effects on creatures within a distance of the PC,
 * effects on the PC itself, and a switch to the ending state. Area effects loop over a copy of the
 * floor's creature list, skip any creature tagged merc, and post messages to the event window.
 * Effects that change the PC's stats call view.recalculate so the display follows.
 */
package cactus.processors;

import cactus.map.MapModel;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;
import pyramide9.preui.processors.Pylon;

public class ItemProcessor extends pyramide9.processors.groovy.ItemProcessor {

	private final MapModel model;

	public ItemProcessor(final MapModel model) {
		this.model = model;
		this.genericModel = model;
	}
	
	public void ending() {
		new StateChangeListener("ending").run();
	}
	
	public void berserk(final int distance) {
        final ArrayList<RPGCreature> victims = new ArrayList<>();
        victims.addAll(this.model.floor.fullCreatureList);
        for (RPGCreature creature : victims) {
            // The range check is inclusive: with distance 3, a creature exactly 3 away from the PC
            // is affected.
            if (!creature.hasTag("merc") && this.model.getPC().position.distanceTo(creature.position) <= distance) {
                creature.ai.setMode("berserk");
                creature.ai.target = null;
            }
        }
    }
	
	public void friendship(final int distance) {
		final ArrayList<RPGCreature> victims = new ArrayList<>();
		victims.addAll(this.model.floor.fullCreatureList);
		for (final RPGCreature creature : victims) {
			if (!creature.hasTag("merc") && this.model.getPC().position.distanceTo(creature.position) <= distance) {
				creature.ai.setMode("friendship");
				this.model.getEventWindow().addEvent(creature.name() + " is my friend.");
			}
		}
	}
	
	public void sleep(final int distance, final int duration) {
		final ArrayList<RPGCreature> victims = new ArrayList<>();
		victims.addAll(this.model.floor.fullCreatureList);
		for (final RPGCreature creature : victims) {
			if (!creature.hasTag("merc") && this.model.getPC().position.distanceTo(creature.position) <= distance) {
				// Each sleeping creature gets the same duration, and its message names that
				// duration.
				creature.statusList.add("sleep", duration);
				this.model.getEventWindow().addEvent(creature.name() + " is at peace for " + duration + " turns.");
			}
		}
	}
	
	public void shield(final int duration) {
		this.model.getPC().statusList.add("shield", duration);
		// The message reads timeLeft back from the PC's status list rather than printing duration.
		this.model.getEventWindow().addEvent("I will be protected for " + this.model.getPC().statusList.getByCode("shield").timeLeft + " turns.");
		this.model.view.recalculate();
	}

	public void teleport(final int distance) {
        int x = -1;
        int y = -1;
        int failCounter = 0;

        // Pick random offsets around the PC until a tile without an obstacle is found
        do {
            // Each offset is 0 to distance-1, so with distance 5 the PC lands at most 4 tiles away
            // on each axis, and a zero offset on both axes picks the PC's own tile.
            float deltaX = Pylon.INSTANCE.rng.nextInt(distance);
            float deltaY = Pylon.INSTANCE.rng.nextInt(distance);
            int neg = Pylon.INSTANCE.rng.nextInt(10);
            // Values 6 to 9 out of 0 to 9 negate the offset, so each axis flips sign in 4 of 10
            // cases.
            if (neg > 5)
                deltaX *= -1;
            neg = Pylon.INSTANCE.rng.nextInt(10);
            if (neg > 5)
                deltaY *= -1;
            x = (int) (this.model.getPC().position.x + deltaX);
            y = (int) (this.model.getPC().position.y + deltaY);
            failCounter++;
        } while (this.model.getMap().isObstacle(x, y));

        // The Move is built from a copy of the old position before the position update.
        final Move move = new Move(new Point(x, y), new Point(this.model.getPC().position.x, this.model.getPC().position.y));
        this.model.getPC().processMovedToPosition(x, y);
        // The model and the map view are told after the PC's position changes, and both get the
        // same Move.
        this.model.creatureMoved(this.model.getPC(), move);
        this.model.view.mapView.creatureMoved(this.model.getPC(), move);

        this.model.getEventWindow().addEvent("I am not here.");
    }

	public void medkit(final int amount) {
		// The PC's HP goes up by amount, and the view is then recalculated so the new value shows.
		this.model.getPC().getHP().increase(amount);
		this.model.view.recalculate();
		this.model.getEventWindow().addEvent("Medication always makes me feel better.");
	}
	
	public void waveOfDeath(final int distance) {
		// Iterating a copy keeps the loop valid if die() changes fullCreatureList.
		final ArrayList<RPGCreature> victims = new ArrayList<>();
		victims.addAll(this.model.floor.fullCreatureList);
		for (final RPGCreature creature : victims) {
			if (!creature.hasTag("merc") && this.model.getPC().position.distanceTo(creature.position) <= distance) {
				creature.die();
				// Each killed creature leaves a death_spot label on its tile, and the message is
				// added once per victim.
				this.model.view.tileLabelPool.setLabel(this.model.view.stage, "death_spot", creature.position);
				this.model.view.tileLabelPool.setupUi();
				this.model.getEventWindow().addEvent("Suddenly everyone is dead.");
			}
		}
	}

}
