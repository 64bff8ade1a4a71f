/*
 * A map object that can also be held in stacks through amount. It copies ID and code from its
 * ItemInfo and tracks HP against MaxHP, which comes from the definition's hp value. Damage and
 * healing change only HP.
 */
package pyramide9.datamodel.items;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.ValueSet;
import pyramide9.archetypes.rpg.model.entities.interfaces.Damageable;
import pyramide9.objects.DataNode;
import pyramide9.objects.movement.MapObject;
import pyramide9.primitives.Int;

public class Item extends MapObject implements Damageable {
    /**
     * Item inventory. INJECT PROVIDER, DON'T CREATE! TODO
     */
    public ValueSet<DataNode> resources = new ValueSet<>();

    public int amount = 1;
    public ItemInfo info;

    public Int HP;
    public Int MaxHP;

    public Item(ItemInfo setInfo, int setAmount) {
        super(null);
        this.ID = setInfo.ID;
        this.code = setInfo.code;
        this.info = setInfo;
        this.amount = setAmount;

        Objects.requireNonNull(resources);

        // MaxHP refers to the definition's Int; HP comes from this item's own resources set.
        MaxHP = info.values.get("hp").value;
        HP = resources.get("hp").value;

        // Copies only the number, so every new item starts at full health.
        HP.value = MaxHP.value;
    }

    @Override
    public Int getHP() {
        return HP;
    }

    /**
     * position comes from MapObject; the constructor passes null, so a new item is not on the map.
     */
    public boolean isOnMap() {
        return position != null;
    }

    @Override
    public void damage(int damageAmount, int damageType) {
        HP.decrease(damageAmount);
    }

    @Override
    public void heal(int amount, int healType) {
        HP.increase(amount);
    }

    public Item(ItemInfo setInfo) {
        this(setInfo, 1);
    }

    @Override
    public String name() {
        return info.name;
    }

    @Override
    public void outputTags() {
        info.outputTags();
    }
}
