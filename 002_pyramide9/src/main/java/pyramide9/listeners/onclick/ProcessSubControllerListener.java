/*
 * Invokes a PyramideSubController on each change event and then writes a debug log line. The log
 * line is reached only if invoke returns normally.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.controllers.PyramideSubController;

public class ProcessSubControllerListener extends ChangeListener {

    private final PyramideSubController controller;

    public ProcessSubControllerListener(PyramideSubController controller) {
        this.controller = controller;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        controller.invoke();
        Gdx.app.log("debug", "clicked");
    }
}
