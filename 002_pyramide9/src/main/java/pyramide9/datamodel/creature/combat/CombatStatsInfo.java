/*
 * Holds six mutable Int counters for damage and hit rolls, each split into dice count, sides and
 * flat bonus. Callers reset a total and then add deltas one by one to build a combined figure.
 */
package pyramide9.datamodel.creature.combat;

import pyramide9.primitives.Int;

public class CombatStatsInfo {
    public Int damageDices = new Int(0);
    public Int damageSides = new Int(0);
    public Int damageBonus = new Int(0);

    public Int hitDices = new Int(0);
    public Int hitSides = new Int(0);
    public Int hitBonus = new Int(0);


    /**
     * Sums into this object's own Int holders and only reads delta. A null delta fails on the
     * first line.
     */
    public void applyDelta(CombatStatsInfo delta) {
        damageDices.value += delta.damageDices.value;
        damageSides.value += delta.damageSides.value;
        damageBonus.value += delta.damageBonus.value;

        hitDices.value += delta.hitDices.value;
        hitSides.value += delta.hitSides.value;
        hitBonus.value += delta.hitBonus.value;

    }


    public void reset() {
        damageDices.value = 0;
        damageSides.value = 0;
        damageBonus.value = 0;

        hitDices.value = 0;
        hitSides.value = 0;
        hitBonus.value = 0;
    }
}
