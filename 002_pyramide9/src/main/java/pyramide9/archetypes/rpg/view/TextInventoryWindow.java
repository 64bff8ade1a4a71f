package pyramide9.archetypes.rpg.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.items.Item;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.processors.groovy.ItemProcessor;

/**
 * Lists the creature's items one per line; clicking a line uses that item.
 */
public class TextInventoryWindow extends EventWindow {
	public final ItemProcessor processor;
	public final RPGCreature creature;

	public TextInventoryWindow(ItemProcessor processor, RPGCreature creature) {
		super("Inventory");
		this.processor = processor;
		this.creature = creature;
		setSize(150, 170);
		refresh();
	}

	/** Shows an item just passed to the creature's inventory (stacked ones update their line). */
	public void addItem(Item item) {
		refresh();
	}

	/**
	 * Runs the item's invoke script with the creature as context; a consumed item loses one unit
	 * and leaves the list when none is left.
	 */
	public void useItem(Item item) {
		if (item.info.invokeEffectScript != null) {
			processor.setContext(creature);
			processor.processScript(item.info.invokeEffectScript, true);
		}
		if (item.info.consumedOnUse) creature.inventory.decreaseItemAmount(item, 1);
		refresh();
	}

	/** Rebuilds the lines from the inventory, e.g. "medkit" or "medkit x2". */
	public void refresh() {
		interactionChoicesTable.clearChildren();
		for (final Item item : creature.inventory.items) {
			PyramideLabel line = new PyramideLabel(item.amount > 1 ? item.name() + " x" + item.amount : item.name());
			line.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					useItem(item);
				}
			});
			interactionChoicesTable.add(line).left();
			interactionChoicesTable.row();
		}
	}
}
