/*
 * Shows an RPG interaction in a window. init builds the window, a wrapping text label and two
 * tables, and puts only the window on the stage. Subclasses decide how an interaction is
 * displayed, titled and completed. This class handles the shared parts: adding status-change rows
 * to the choices table and fading the window away. The label is built from the skin, so the skin
 * must already be set, for example by onAssetsLoaded, before init runs.
 */
package pyramide9.mvc.views;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.preui.elements.PyramideTable;
import pyramide9.preui.elements.PyramideWindow;
import pyramide9.preui.layouts.StatusChange;
import pyramide9.preui.layouts.StatusChanges;
import pyramide9.slick2d.util.Log;

/**
 * A reference implementation of the interaction window view.
 *
 */
public abstract class GenericInteractionView extends PyramideView {

    public PyramideWindow interactionWindow;
    public Image interactionPortrait;
    public Label interactionText;
    public PyramideTable interactionChoicesTable;
    public PyramideTable interactionTable;

    public GenericInteractionView(Stage stage) {
        super(stage);
    }


    @Override
    public void hide() {
        // Modal is turned off first so the window stops blocking input elsewhere while the 0.4
        // second fade plays. The move to x -2000 then parks the window off screen without removing
        // it from the stage.
        interactionWindow.setModal(false);
        interactionWindow.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.moveTo(-2000, 100)));
    }


    /**
     * Only the window is added to the stage; the label and both tables are created but not
     * attached to it here.
     */
    public void initElements() {
        interactionWindow = new PyramideWindow("Interaction");
        interactionTable = new PyramideTable<>();
        interactionText = new Label("", skin);
        interactionText.setWrap(true);
        interactionChoicesTable = new PyramideTable<>();

        stage.addActor(interactionWindow);

    }

    @Override
    public void init() {
        super.init();
        initElements();
    }

    public void clearInteractionStatusChanges( List<String> statusChanges) {
        // Empties the choices table so that a later setInteractionStatusChanges starts with no
        // rows.
        interactionChoicesTable.clear();
    }

    public void setInteractionStatusChanges(StatusChanges statusChanges) {
        // Each change gets its own row holding its text, so three changes add three rows below any
        // existing ones.
        for (StatusChange change : statusChanges) {
            interactionChoicesTable.row();
            interactionChoicesTable.add(change.text);
                Log.info("Change line: " + change);
        }

        // Packing after the loop resizes the window to fit the rows just added.
        interactionWindow.pack();
    }


    public void hideInteractionDialog() {
        hide();
    }

    public abstract void setInteractionCompletionText(String text);

    public abstract void setInteractionTitle(boolean isSuccessful);

    public abstract void interactionComplete( String s, boolean isSuccessful, StatusChanges statusChanges);

    public abstract void displayInteractionDialog(GenericInteraction genericInteraction, RPGCreature activeCreature);



}
