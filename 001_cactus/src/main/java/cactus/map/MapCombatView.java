/*
 * Shows the combat overlay on the HUD stage: a table of maneuver groups and a vertical list of
 * maneuver buttons whose images come from the action data files. triggerCombat starts a fight: it
 * switches the model to combat mode, shows the overlay, stops the active movement controller and
 * records one opponent in enemies. Clicking a maneuver button runs the model's combat processor
 * for the merc bound to that button against the first enemy. hide closes the overlay and marks the
 * map view active again.
 */
package cactus.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.dataview.loaders.GameViewInfoLoader;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.elements.PyramideImageButton;
import pyramide9.preui.elements.PyramideTable;
import pyramide9.slick2d.util.Log;

public class MapCombatView extends PyramideView {

    /**
     * Owning HUD, which gives access to the model, the selected merc, the map view and the merc
     * bar.
     */
    public MapHUDView view;

    /**
     * Opponents of the current fight. triggerCombat clears the list and adds exactly one.
     * ProcessManeuver always reads element 0, so get(0) throws if a maneuver fires before combat
     * has been triggered.
     */
    public ArrayList<RPGCreature> enemies = new ArrayList<RPGCreature>();

    /* Model objects */
    public NodeContainer<ViewInfo> maneuvreViewInfo;

    /* Elements */
    public PyramideTable maneuvreGroups;
    public PyramideTable maneuvreList;

    public PyramideImageButton<GroupInfo> maneuvreGroup;

    /**
     * Only the stage and the HUD are stored here; the tables are created later, in init.
     */
    public MapCombatView(MapHUDView view,Stage stage) {
        super(stage);
        this.view = view;
    }

    public void initElements() {
        maneuvreGroups = new PyramideTable();
        maneuvreList = new PyramideTable();
    }

    @Override
    public void init() {
        super.init();

        /* Load ViewInfo */
        GameViewInfoLoader loader = new GameViewInfoLoader("data/model-actions/*", atlas, view.model.maneuvres);
        loader.wildcardFileExtension = "actions";

        maneuvreViewInfo = loader.load();

        // Creates the tables that the sizing, filling and addActor calls below dereference.
        initElements();


        maneuvreGroups.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        maneuvreGroups.setPosition(350, 180);

        fillGroupList();

        maneuvreList.setPosition(350, 380);
        // The maneuver list starts hidden. fillManeuvreList rebuilds it but never makes it
        // visible.
        maneuvreList.setVisible(false);

        stage.addActor(maneuvreGroups);
        stage.addActor(maneuvreList);
    }

    public void fillGroupList() {
    }

    /**
     * Rebuilds the list with one image button for each maneuver whose groupID equals the group's
     * ID, in the model's order. Each listener captures the merc selected at fill time, so the list
     * must be refilled if the merc changes.
     */
    public void fillManeuvreList(GroupInfo group) {
        maneuvreList.restartFilling();
        Log.info("Fill maneuver list");
        for (ActionInfo action : view.model.maneuvres) {
            if (action.groupID == group.ID) {
               // Every action ID in the group needs a ViewInfo entry. Otherwise .image is read
               // from a null lookup.
               maneuvreList.fillImageButton(maneuvreViewInfo.getByID(action.ID).image, action).addListener(new ProcessManeuver(action, view.selectedMerc));
               Log.info("Just added maneuver: " + action.name);
            }
        }
        // complete, setVerticalList and pack run after all buttons are added, so the packed size
        // covers every row.
        maneuvreList.complete();
        maneuvreList.setVerticalList();
        maneuvreList.pack();
    }

    public void show() {
        maneuvreGroups.setVisible(true);
        view.mercBarView.actionPointIndicator.setVisible(true);
        // Refreshes the merc bar labels so the overlay opens with the selected merc's current
        // values.
        view.mercBarView.recalculate();
    }

    public void hide() {
        super.hide();
        maneuvreList.setVisible(false);
        maneuvreGroups.setVisible(false);
        view.mapView.isActive = true;
    }




    public void combatIsOver() {
        hide();
    }

    public void triggerCombat(RPGCreature merc,RPGCreature opponent) {
        // The model is put into combat mode before the overlay appears. The active movement
        // controller is stopped so that playback halts when the fight starts.
        view.model.modeSelector.switchMode("combat");
        show();
        view.model.creatureMovementControllerManager.activeController.stopPlaying();
        // Only the latest opponent is kept; a new trigger replaces the previous one.
        enemies.clear();
        enemies.add(opponent);
    }

    /**
     * Listener bound to one maneuver and one merc. When fired, it resolves the maneuver through
     * the combat processor in this order: set context, difficulty, roll, results. Then it hides
     * the list.
     */
    public class ProcessManeuver extends ChangeListener {
        public ActionInfo action;
        public RPGCreature merc;
        public ProcessManeuver(ActionInfo setAction,RPGCreature setMerc) {
            action = setAction;
            merc = setMerc;
        }

        @Override
        public void changed(ChangeEvent event, Actor actor) {
            view.model.combatProcessor.setContext(merc,enemies.get(0),action);
            view.model.combatProcessor.calculateDifficulty();
            view.model.combatProcessor.roll();
            view.model.combatProcessor.processResults();
            maneuvreList.setVisible(false);
        }
    }

    /**
     * Listener that rebuilds the maneuver list for its group when a change event fires.
     */
    public class ManeuvreListFiller extends ChangeListener {
        public GroupInfo group;
        public ManeuvreListFiller(GroupInfo group) {
            this.group = group;
        }

        public void changed(ChangeEvent cEvent, com.badlogic.gdx.scenes.scene2d.Actor actor) {
             fillManeuvreList(group);
        }

    }

}
