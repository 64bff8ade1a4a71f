/*
 * A skinned scene2d window, taking its skin from the UiManager singleton, with helpers that queue
 * move, fade-in and fade-out actions.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import pyramide9.preui.UiManager;

public class PyramideWindow extends Window {

    public PyramideWindow(String title) {
        super(title, UiManager.instance().skin());
    }

    public void addSwooshEffect(int toCoordsX, int toCoordsY) {
        // The move is instant and happens before the 0.4 second fade-in starts.
        addAction(Actions.sequence(Actions.moveTo(toCoordsX, toCoordsY), Actions.fadeIn(0.4f)));
    }

    public void addFadeout() {
        addAction(Actions.fadeOut(0.1f));
    }

    public void hide() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
