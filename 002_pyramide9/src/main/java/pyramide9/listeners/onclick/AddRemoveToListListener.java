/*
 * Toggles one entity's membership in a list on each change event: the first click adds it and the
 * next removes it.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pyramide9.objects.Node;

public class AddRemoveToListListener<t extends Node> extends ChangeListener {

    public final List<t> container;
    public final t entity;

    public AddRemoveToListListener(ArrayList<t> container, t entity) {
        this.container = container;
        this.entity = entity;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        Objects.requireNonNull(entity);
        // contains and remove compare with equals, and remove drops only the first equal element.
        if (!container.contains(entity)) {
            container.add(entity);
        } else {
            container.remove(entity);
        }
    }
}
