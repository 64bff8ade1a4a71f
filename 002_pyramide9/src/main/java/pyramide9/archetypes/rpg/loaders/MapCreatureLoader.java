/*
 * Scans the mapobjects layer of a Tiled map for objects whose type is npc and creates an
 * RPGCreature for each one. The creature's tile position is derived from the object's pixel
 * coordinates. Its model is looked up by the object's data property in the provider's
 * fullCreatureList.
 */
package pyramide9.archetypes.rpg.loaders;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;

import java.util.ArrayList;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.loaders.GenericMapObjectLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.movement.Point;

public class MapCreatureLoader extends GenericMapObjectLoader<RPGCreature> {
	public NodeContainer<CreatureModelInfo> creatureList;
	public MapCreatureLoader(TiledMap setMap, NodeContainer<CreatureModelInfo> setCreatureList)
	{
		super(setMap);
		creatureList = setCreatureList;
	}
	

	
	public ArrayList<RPGCreature> load(float tileSizeX, float tileSizeY)
	{
		// result is reused across calls, so it is cleared first and each call returns only the
		// creatures from this scan.
		result.clear();
		
		for (MapObject object : map.getLayers().get("mapobjects").getObjects()) {
			if (!("npc".equals(object.getProperties().get("type", String.class))))
				continue;
			
			int x = object.getProperties().get("x", Integer.class);
			int y = object.getProperties().get("y", Integer.class);

			getProperty(object, "id");
			String creatureCode = getProperty(object, "data");
			
			// map y grows upwards, tile rows grow downwards
			Point point = new Point(x / (int)tileSizeX, getHeightInTiles() - (y / (int)tileSizeY) - 1);
			
			// The tile sizes are cast to int before the integer division. With 32-pixel tiles on a
			// map 20 tiles high, an object at x=64, y=96 lands on column 2, row 20-3-1=16.
			result.add(new RPGCreature(point, RPGModelDataProvider.instance().fullCreatureList.getByCode(creatureCode)));

		}
			
		return result;
	}


	
	
	
}
