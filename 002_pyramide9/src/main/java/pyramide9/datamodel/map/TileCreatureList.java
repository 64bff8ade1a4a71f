package pyramide9.datamodel.map;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;

/**
 * The creatures standing on one map tile.
 */
public class TileCreatureList extends ArrayList<RPGCreature> {
}
