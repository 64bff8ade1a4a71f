package pyramide9.datamodel.creature.combat;

/**
 * Holds the combat stat changes an effect carries; it has no other data yet.
 */
public class CombatEffectInfo {
    //should have info for effects here. maybe general Info object? or abstract Info as a loose reference with
    // extra data e.g. a stat modifier or skill modifier or damage over time?
    public CombatStatsInfo combatStatsInfo;
}
