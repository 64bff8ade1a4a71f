/*
 * Turns clicks on the map into game actions for the active creature. Clicking a merc selects it.
 * Clicking an enemy in line of sight first marks it as the target, and a second click on it
 * attacks if it is within the active creature's range. An attack goes through the model's combat
 * processor, spends action points and updates the shield, death and target markers. If the model
 * is not yet in combat, the attack starts combat. Clicking a tile plans a movement goal, and
 * clicking the same goal again starts the movement.
 */
package cactus.map;

import cactus.processors.TurnProcessor;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.map.utils.LOSCalculator;
import pyramide9.mvc.controllers.GenericMapController;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;

public class MapController implements GenericMapController {

    private final MapHUDView view;
    private final MapModel model;

    public TurnProcessor turnProcessor;

    private LOSCalculator losCalculator;

    public MapController(MapModel model,MapHUDView view) {
        this.model = model;
        this.view = view;
        // Holds the same calculator instance as the map view, so mapView must already exist when
        // this constructor runs.
        this.losCalculator = view.mapView.losCalculator;
        this.turnProcessor = new TurnProcessor(model,view);
    }

    public RPGCreature getActiveCreature() {
        // Throws NullPointerException when no creature is active instead of returning null.
        Objects.requireNonNull(view.mapView.activeCreature);
        return view.mapView.activeCreature;
    }

    public boolean canTargetEnemy(RPGCreature attacker, RPGCreature creature) {
        // calculatePath stores its outcome in pathExists, so the result applies only to the pair
        // just computed.
        losCalculator.calculatePath(attacker, creature);
        return losCalculator.pathExists;
    }

    public void performAttack(RPGCreature attacker, RPGCreature creature) {

        ActionInfo attack = attacker.getAttackAction();

        model.combatProcessor.setContext(attacker,creature,attack);
        model.combatProcessor.calculateDifficulty();
        model.combatProcessor.roll();

        // With an active shield the roll still happens, but processResults is skipped and the
        // event window reports it.
        if (!creature.statusList.isActive("shield")) {
             model.combatProcessor.processResults();
        } else {
            model.getEventWindow().addEvent("Shield prevents damage!");
        }

        // The attack's time is deducted from the attacker's action points whether or not a shield
        // blocked the result.
        attacker.getActionPointsInstance().decrease(attack.time);
        view.recalculate();

        // A waiting AI is switched to aggravated when it is attacked.
        if (creature.ai.isWaiting()) {
            creature.ai.setAggravated();
        }

        view.mapView.displayAttack(attacker, creature);


        // A creature killed by the attack gets a death_spot label on its tile from the shared
        // label pool.
        if (!creature.isAlive) {
            model.view.tileLabelPool.setLabel(model.view.stage, "death_spot", creature.position);
            model.view.tileLabelPool.setupUi();
        }

        // Attacking the selected target clears the attacker's movement goal. The target marker is
        // removed only if the target died.
        if (creature.equals(view.selectedTarget)) {
            if (!creature.isAlive) {
                view.targetImage.remove();
            }
            attacker.movementGoal = null;
        }

        if (creature.isPC() && !creature.isAlive) {
            new StateChangeListener("loss").run();
        }

        // Only an attack made outside combat triggers combat, and it uses this attacker and
        // target. Later attacks leave the opponent list unchanged.
        if (!model.inCombat()) {
            model.view.combat.triggerCombat(attacker, creature);
        }
    }

    public void creatureClicked(RPGCreature creature) {
        // Mercs are selected on both the controller's view and the model's view. Any other
        // creature is treated as an enemy.
        if (creature.hasTag("merc")) {
            view.selectMerc(creature);
            model.view.selectMerc(creature);
        } else if (canTargetEnemy(getActiveCreature(),creature)) {
            if (creature.equals(model.view.selectedTarget)) {
                // Compares the distance with the range stat. Example: range 3 and distance 2 leads
                // to an attack, while distance 4 reports out of range.
                if (getActiveCreature().position.distanceTo(creature.position) <= getActiveCreature().getStat("range")) {
                     performAttack(getActiveCreature(),creature);
                } else {
                    model.view.eventWindow.addEvent("Target is out of range! (" + getActiveCreature().getStat("range") + " max)" );
                }
            } else {
                // The marker is created once on the first selection, then moved to each later
                // target.
                if (view.targetImage == null) {
                    view.targetImage = view.tileLabelPool.setLabel(view.stage,"target-marker",creature.position);
                }
                model.view.selectedTarget = creature;
                view.targetImage.setPosition(creature.position);
                // The marker's scale follows the current map zoom.
                view.targetImage.scale = view.mapView.mapZoom;
                view.tileLabelPool.setupUi(view.targetImage);
            }
        } else {
            model.view.eventWindow.add("No line of sight");
        }
    }

    public void tileClicked(Point coords) {
        // Clicks are ignored while no creature is active.
        if (view.mapView.activeCreature != null) {
            MovementGoal goal = model.canAddGoal(getActiveCreature(), coords);
            if (model.inCombat()) {
                if (goal != null) {
                    Objects.requireNonNull(goal);
                    Objects.requireNonNull(getActiveCreature());
                }
            }

            // A null goal from canAddGoal leaves the click without effect.
            if (goal != null) {

                // Clicking the goal that is already planned confirms it: the creature is handed to
                // the movement controller and playback starts. Any other goal replaces the plan
                // and redraws the path overlay.
                if (goal.equals(getActiveCreature().movementGoal)) {
                    model.creatureMovementControllerManager.activeController.setMovingCreature(getActiveCreature());
                    model.startPlaying();
                } else {
                    if (goal != null) {
                        model.addGoal(getActiveCreature(), goal);
                        view.mapView.pathOverlay.clearAndUpdateGoalDisplay();
                    }
                }
            }
        }
    }
}
