/*
 * Calls recalculate on the given Recalculable whenever the change event fires, ignoring the event
 * and the actor.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.mvc.views.Recalculable;

public class RecalculateOnClick extends ChangeListener {

    private final Recalculable recalculable;

    public RecalculateOnClick(Recalculable recalculable) {
        this.recalculable = recalculable;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        recalculable.recalculate();
    }
}
