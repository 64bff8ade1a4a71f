package pyramide9.datamodel.creature.skills;

/**
 * special skill levels in specialized categories
 */
public class Perk {
    // contains skills, with 0 value if perk is not available?
    // when you take a perk, it adds value to stat

    // lists of perks for different product types so they don't get a brute solution for every possible perk, 5e style.
    // core technique, passives and effective/maxHP sets: lamplighter rpg

    // no levels, pick'em
    // select perks for your dynamic stats! head, arms, torso, legs

    // like a special feat
    // build your perks from different modules, they can have shared effects.

}
