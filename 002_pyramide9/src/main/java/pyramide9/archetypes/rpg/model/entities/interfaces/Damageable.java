/*
 * Contract for objects with an Int hit point value that take typed damage and healing.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.primitives.Int;

public interface Damageable {
    Int getHP();
    void damage(int amount, int damageType);
    void heal(int amount, int healType);
}
