/*
 * Removes one unit of a fixed item from a fixed inventory on each change event.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.Item;

public class RemoveItemListener extends ChangeListener {

    private final Inventory inventory;
    private final Item item;
    private final int amount;

    public RemoveItemListener(Inventory inventory, Item item) {
        this.inventory = inventory;
        this.item = item;
        // The amount is always one, because no constructor sets another value.
        this.amount = 1;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        inventory.removeItem(item, amount);
    }
}
