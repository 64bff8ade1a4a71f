/*
 * Logs a fixed message under the info tag on every change event, with no other effect.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class ClickLogListener extends ChangeListener {
    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        Gdx.app.log("info", "This stuff just got clicked");
    }
}
