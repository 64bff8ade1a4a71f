/*
 * Holds a stack of Items with amounts, plus the item definitions used to create new stacks by ID
 * or code. Items enter through passItem, addItemByID, addItemByCode or addAll. They leave through
 * the decreaseItemAmount family, which drops a stack at zero unless it is tagged persistent.
 * Crafting checks recipes with hasEnoughItems and then spendItems deducts the ingredients. Moves
 * between inventories go through moveItem, copyAllItems or getAllItems.
 */
package pyramide9.datamodel.items;

import java.util.List;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.Numeric;
import pyramide9.preui.layouts.StatusChanges;
import pyramide9.slick2d.util.Log;

public class Inventory  {
    public StatusChanges statusChanges = new StatusChanges(); // a default; setStatusChanges injects another

    /**
     * Used only to build new Item stacks when a requested ID or code is not held yet.
     */
    private final NodeContainer<ItemInfo> allItemInfo; // for reference, general data

    public NodeContainer<Item> items = new NodeContainer<>();


    /**
     * increaseItemAmount throws if this inventory lacks the item and runs before the source is
     * reduced, so a failed move leaves the source unchanged.
     */
    public void moveItem(Item getItem, Inventory fromInventory, int amount) {
        increaseItemAmount(getItem.ID, amount);
        fromInventory.decreaseItemAmount(getItem.ID, amount);
    }

    /**
     * Only grows an existing stack; new stacks must come from passItem or the addItem methods.
     */
    public void increaseItemAmount(int getItemID, int value) {
        if (!hasItem(getItemID)) {
            throw new UnsupportedOperationException("don't have that item, can't add to it");
        } else {
            items.getByID(getItemID).amount += value;
        }
    }

    /**
     * Non-persistent stacks are removed once the amount reaches 0 or less. Persistent ones stay
     * even below zero: amount 2 minus 3 leaves -1 in the list.
     */
    public void decreaseItemAmount(Item item, int value) {
        item.amount -= value;
        if (item.amount <= 0 && !item.info.hasTag("persistent")) {
            items.remove(item);
        }
    }

    public void decreaseItemAmount(String getItemCode, int value) {
        decreaseItemAmount(items.getByCode(getItemCode), value);
    }

    public void decreaseItemAmount(int getItemID, int value) {
        decreaseItemAmount(items.getByID(getItemID), value);
    }

    public void removeItemByCode(String byCode) {
        items.removeByCode(byCode);
    }


    /**
     * Removes an item.
     * The item's amount is reduced; when none is left and the item doesn't have the 'persistent' tag, it is removed.
     *
     * @param setItem item to remove
     * @param amount  amount to remove
     */
    public void removeItem(Item setItem, int amount) {
        decreaseItemAmount(setItem.ID, amount);
    }

    public void removeItemByID(int itemID, int amount) {
        decreaseItemAmount(itemID, amount);
    }

    /**
     * When a match exists, the incoming amount is added to that stack and the passed Item itself
     * is not changed.
     */
    public void passItem(Item getItem) {
        if (!hasItem(getItem)) {
            Log.info("Passing item. No such item, add new one.");
            items.add(getItem);
        } else  {
            Log.info("Passing item. Exists, increasing amount.");
            getItemByItem(getItem).amount += getItem.amount;
        }
    }


    /**
     * Adds to a held stack, or else creates a new Item from the definition with that ID.
     */
    public void addItemByID(int byID, int amount) {
        if (hasItem(byID)) {
            items.getByID(byID).amount = (items.getByID(byID).amount + amount);
        } else {
            items.add(new Item(allItemInfo.getByID(byID), amount));
        }
    }


    public void addItemByCode(String byCode, int amount) {
        if (items.containsWithCode(byCode)) {
            items.getByCode(byCode).amount = (items.getByCode(byCode).amount + amount);
        } else {
            items.add(new Item(allItemInfo.getByCode(byCode), amount));
        }
    }



    public Item getItemByCode(String itemCode) {
        return items.getByCode(itemCode);
    }

    public Item getItemByItem(Item theItem) {
        return items.getByID(theItem.ID);
    }

    //========================= Utility functions for inventory ===================================

    public boolean hasItem(Item theItem) {
        return hasItem(theItem.ID);
    }
    /**
     * Scans the whole list and compares each item's definition ID with byID.
     */
    public boolean hasItem(int byID) {
        boolean result = false;

        for (Item nowItem : items) {
            if (nowItem.info.ID == byID) {
                result = true;
            }
        }

        return result;
    }

    public boolean hasItemByCode(String compareValue) {
        return items.containsWithCode(compareValue);
    }

    // for picking one side to inventory. current issue is that duplicates are happening
    public void copyAllItems(Inventory fromInventory) {
        Log.info("Total items in from inventory: " + fromInventory.items.size());
        for (Item i : fromInventory.items) {
            passItem(i);
        }
    }

    /**
     * Moves items in list order: index 0 is passed and then removed on each round until the source
     * is empty.
     */
    public void getAllItems(Inventory fromInventory) {
        while (!fromInventory.items.isEmpty()) {
            passItem(fromInventory.items.getByIndex(0));
            fromInventory.items.remove(0);
        }
    }



    public Inventory() {
        allItemInfo = RPGModelDataProvider.instance().items;
    }

    public Inventory(NodeContainer<ItemInfo> allItemInfo) {
        this.allItemInfo = allItemInfo;
    }


    /**
     * True only if every listed recipe's ingredients are held. An empty list gives true.
     */
    public boolean hasEnoughItems(List<ItemInfo> items) {
        boolean finalResult = true;

        for (ItemInfo item : items) {
            boolean result = hasEnoughItems(item.craftingIngredients);
            if (!result) {
                finalResult = false;
            }
        }

        return finalResult;
    }

    /**
     * Each ingredient needs a stack with that code holding at least the required amount. Needing 3
     * while holding 2 gives false. Every ingredient is checked even after one fails.
     */
    public boolean hasEnoughItems(ValueSet<DataNode> craftingIngredients) {
        boolean result = true;

        for (Numeric ingredient : craftingIngredients.iterationList) {

            if (!(hasItemByCode(ingredient.code) && getItemByCode(ingredient.code).amount >= ingredient.value.value)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Deducts without checking amounts, so call hasEnoughItems first to avoid negative or removed
     * stacks.
     */
    public void spendItems(ValueSet<DataNode> craftingIngredients) {
        for (Numeric ingredient : craftingIngredients.iterationList) {
            decreaseItemAmount(ingredient.code, ingredient.value.value);
        }
    }

    public void clear() {
        items.clear();
    }

    /**
     * Adds each listed code and amount through addItemByCode, creating stacks that are missing.
     */
    public void addAll(ValueSet<DataNode> itemList) {
        for (Numeric ingredient : itemList.iterationList) {
            addItemByCode(ingredient.code, ingredient.value.value);
        }
    }

    /**
     * Empties the current StatusChanges, which may be one injected through setStatusChanges.
     */
    public void trackChanges() {
        statusChanges.clear();

    }

    public void setStatusChanges(StatusChanges statusChanges) {
        this.statusChanges = statusChanges;
    }

    public StatusChanges getStatusChanges() {
        return statusChanges;
    }
}
