/*
 * Appends an entity to a list on each change event. The entity is either fixed at construction or
 * whatever a slot holds at the moment of the click.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.List;

import pyramide9.datamodel.Slot;
import pyramide9.objects.Node;

public class AddToListListener<t extends Node> extends ChangeListener {

    public final List<t> container;
    public final t entity;
    public final Slot<t> entitySlot;

    public AddToListListener(List<t> container, t entity) {
        this.container = container;
        this.entity =  entity;
        this.entitySlot = null;
    }

    public AddToListListener(List<t> container, Slot<t> entitySlot) {
        this.container = container;
        this.entity =  null;
        this.entitySlot = entitySlot;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // A null entity selects slot mode, so the entity constructor needs a non-null entity. In
        // slot mode an empty slot appends null.
        if (entity != null) {
            container.add(entity);
        } else {
            container.add(entitySlot.value);
        }
    }
}
