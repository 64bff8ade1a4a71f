/*
 * Calls process on a fixed PyramideSubModel each time the change event fires, ignoring the event
 * and the actor.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.models.PyramideSubModel;

public class ProcessSubmodelListener extends ChangeListener {

    private final PyramideSubModel model;

    public ProcessSubmodelListener(PyramideSubModel model) {
        this.model = model;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        model.process();
    }
}
