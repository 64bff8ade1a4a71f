/*
 * Adds a fixed entity to a NodeContainer each time the change event fires, so repeated clicks call
 * add repeatedly with the same entity.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.objects.Node;
import pyramide9.objects.NodeContainer;

public class AddToContainerListener<t extends Node> extends ChangeListener {

    public final NodeContainer<t> container;
    public final t entity;

    public AddToContainerListener(NodeContainer<t> container, t entity) {
        this.container = container;
        this.entity =  entity;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        container.add(entity);
    }
}
