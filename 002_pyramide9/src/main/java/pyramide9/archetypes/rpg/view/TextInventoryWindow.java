package pyramide9.archetypes.rpg.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.LinkedHashMap;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.items.Item;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.processors.groovy.ItemProcessor;

/**
 * Lists the creature's items, one line per kind; clicking a line uses the creature's item of that
 * kind.
 */
public class TextInventoryWindow extends EventWindow {
	public final ItemProcessor processor;
	public final RPGCreature creature;
	/** The lines by item ID, in the order added. */
	public final LinkedHashMap<Integer, PyramideLabel> lines = new LinkedHashMap<>();

	public TextInventoryWindow(ItemProcessor processor, RPGCreature creature) {
		super("Inventory");
		this.processor = processor;
		this.creature = creature;
		setSize(150, 170);
		top();
		for (Item item : creature.inventory.items) addItem(item);
	}

	/**
	 * Adds a line for an item given (or about to be given) to the creature; a kind already listed
	 * keeps its one line, as its stack merges in the inventory.
	 */
	public void addItem(final Item item) {
		if (lines.containsKey(item.ID)) return;
		PyramideLabel line = new PyramideLabel(item.name());
		line.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The creature's current stack is looked up at click time, not the item captured
				// here.
				useItem(creature.inventory.getItemByItem(item));
			}
		});
		lines.put(item.ID, line);
		interactionChoicesTable.add(line).left();
		interactionChoicesTable.row();
	}

	/**
	 * Runs the item's invoke script with the creature as context; a consumed item loses one unit,
	 * and its line goes once the inventory holds none.
	 */
	public void useItem(Item item) {
		if (item.info.invokeEffectScript != null) {
			// Context is set first so the script runs with this creature.
			processor.setContext(creature);
			processor.processScript(item.info.invokeEffectScript, true);
		}
		if (item.info.consumedOnUse) creature.inventory.decreaseItemAmount(item, 1);
		// The inventory is checked rather than consumedOnUse, so an item removed by its own script
		// also loses its line.
		if (!creature.inventory.hasItem(item)) {
			lines.remove(item.ID);
			// The table is rebuilt from the remaining lines, keeping the order they were added.
			interactionChoicesTable.clearChildren();
			for (PyramideLabel line : lines.values()) {
				interactionChoicesTable.add(line).left();
				interactionChoicesTable.row();
			}
		}
	}
}
