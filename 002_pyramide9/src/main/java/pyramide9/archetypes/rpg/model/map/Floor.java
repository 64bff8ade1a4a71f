/*
 * A tile map that, once assets load, reads the "mapobjects" layer for interactions, entrances and
 * items. It converts each object's pixel position to a tile Point with y flipped and stores the
 * results in maps keyed by that Point. getInteraction and getHotspot look up a Move's destination
 * tile and return only enabled entries. calcFov zeroes the visible grid and lets fov mark what
 * each given creature sees. calcFov only refills rows already in visible, such as those
 * onAssetsLoaded adds, so loading must come first.
 */
package pyramide9.archetypes.rpg.model.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pyramide9.archetypes.rpg.loaders.GenericInteractionLoader;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.datamodel.items.Item;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.models.TiledMapModel;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;
import pyramide9.slick2d.util.Log;

public class Floor extends PyramideMap {
    
    /**
     * Filled from entrance objects on the map, then two fixed points are appended.
     */
    public final List<Point> entrances = new ArrayList<>();
    /**
     * Stays null when the interactions2 folder does not exist.
     */
    public NodeContainer<GenericInteraction> interactions;
    /**
     * A rectangle interaction object fills every tile it covers; other interaction objects fill
     * only their origin tile.
     */
    public final HashMap<Point, GenericInteraction> interactionsMap = new HashMap<>();
    public final HashMap<Point, Hotspot> hotspots = new HashMap<>();
    public final HashMap<Point, Item> items = new HashMap<>();
    
    /**
     * Source of the player creatures used by the no-argument calcFov.
     */
    private final TiledMapModel model;
    
    public Floor(TiledMapModel model) {
        super();
        this.model = model;
    }

    public Floor(String loadDir, String name, TiledMapModel model) {
        super(loadDir, name);
        this.model = model;
    }
    
    @Override
    public void onAssetsLoaded(AssetManager assets) {
        // The loaders below read map and tile sizes, so the parent's asset handling runs before
        // them.
        super.onAssetsLoaded(assets);
        
        loadHotspots();
        loadEntrances();
        loadItems();
        
        // These come after any entrances read from the map, so they are the last two in the list.
        entrances.add(new Point(19, 19));
        entrances.add(new Point(20, 19));
        
        // One row per tile row with every cell 1F, so the whole floor counts as visible until
        // calcFov first resets it.
        for(int y = 0; y < getHeightInTiles(); y++) {
            visible.add(new ArrayList<>());
            for(int x = 0; x < getWidthInTiles(); x++) {
                visible.get(y).add(1F);
            }
        }
    }
    
    /**
     * Clears each existing row of visible and refills it with 0F, then lets fov mark the tiles
     * each creature sees within a radius of 12.
     */
    public void calcFov(List<RPGCreature> mercs) {
        for(List<Float> row : visible) {
            row.clear();
            for(int x = 0; x < getWidthInTiles(); x++) {
                row.add(0F);
            }
        }
        
        //Vision distance:
        int visionRadius = 12;
        
        // currentFovCreature is set before each visit so it names the creature being traced; every
        // view marks the same shared grid.
        for(RPGCreature merc : mercs) {
            currentFovCreature = merc;
            fov.visitFieldOfView(this, merc.position.x, merc.position.y, visionRadius);
        }
    }

    private void loadCreatures() {
    }

    /**
     * Turns each object of type "item" into an Item built from the definition named by its "data"
     * property, and places it on its tile.
     */
    private void loadItems() {
        MapLayer layer = map.getLayers().get("mapobjects");
        if(layer != null) {
            MapObjects objects = map.getLayers().get("mapobjects").getObjects();
            for (MapObject obj : objects.getByType(MapObject.class)) {
                MapProperties props = obj.getProperties();

                Item item;
                Point itemPoint;
                //Only item objects are handled here
                if ("item".equals(props.get("type", String.class))) {
                    item = new Item( RPGModelDataProvider.instance().items.getByCode( props.get("data", String.class) ) );
                    int x = props.get("x", Integer.class);
                    int y = props.get("y", Integer.class);
                    // Pixels become tiles with y flipped: with 32-pixel tiles and 20 rows, x=64,
                    // y=96 gives Point(2, 20 - 3 - 1) = (2, 16).
                    itemPoint = new Point(x / getTileWidth(), getHeightInTiles() - y / getTileHeight() - 1);
                    item.position = itemPoint;
                    // amount defaults to 1 when the object has no amount property.
                    if(props.containsKey("amount")) {
                        item.amount = props.get("amount", Integer.class);
                    } else { item.amount = 1; }
                    // A later item on the same tile replaces the earlier one in items.
                    items.put(itemPoint, item);
                }
            }
        }
    }
    
    /**
     * Loads interactions from loadDir/interactions2/, then maps each "interaction" object, matched
     * by its name to an interaction code, onto tiles.
     */
    private void loadHotspots() {
        String directory = loadDir + "/interactions2/";
        Gdx.app.log("debug", "Trying path: " + directory);
        // Interactions load only when the folder exists; otherwise interactions stays null and the
        // map's interaction objects are skipped.
        if(Gdx.files.internal(directory).exists()) {
            GenericInteractionLoader loader = new GenericInteractionLoader(directory + "*");
            interactions = loader.load();
        }
        
        MapLayer mapLayer = map.getLayers().get("mapobjects");
        // Without the layer or loaded interactions, interactionsMap stays empty.
        if(mapLayer != null && interactions != null) {
            MapObjects objects = map.getLayers().get("mapobjects").getObjects();
            for (RectangleMapObject obj : objects.getByType(RectangleMapObject.class)) {
                MapProperties props = obj.getProperties();
                if ("interaction".equals(props.get("type", String.class))) {
                    Gdx.app.log("debug", "extracting interaction: " + obj.getName());
                    GenericInteraction interaction = interactions.getByCode(obj.getName());

                    if (interaction != null) {
                        int x = props.get("x", Integer.class);
                        int y = props.get("y", Integer.class);

                        int w = (int) obj.getRectangle().getWidth();
                        int h = (int) obj.getRectangle().getHeight();

                        // Walks every pixel of the rectangle and maps it to its tile, so each
                        // covered tile is set again with the same interaction. For example, x=0,
                        // y=0, w=64, h=32 with 32-pixel tiles and 20 rows gives tiles (0,19) and
                        // (1,19).
                        for (int y1 = y; y1 < y + h; y1++) {
                            for (int x1 = x; x1 < x + w; x1++) {
                                Point p = new Point(x1 / getTileWidth(), getHeightInTiles() - y1 / getTileHeight() - 1);
                                interactionsMap.put(p, interaction);
                            }
                        }
                    } else {
                        // An object whose name matches no loaded interaction is only logged and
                        // skipped.
                        Gdx.app.error("error", "Unknown interaction: " + obj.getName());
                    }
                }
            }
            // getByType also returns the rectangle objects, so this pass sets their origin tile
            // again with the same interaction; other objects get only their origin tile.
            for (MapObject obj : objects.getByType(MapObject.class)) {
                MapProperties props = obj.getProperties();

                if ("interaction".equals(props.get("type", String.class))) {
                    
                    GenericInteraction interaction = interactions.getByCode(obj.getName());

                    if (interaction != null) {
                        int x = props.get("x", Integer.class);
                        int y = props.get("y", Integer.class);
                        Point p = new Point(x / getTileWidth(), getHeightInTiles() - y / getTileHeight() - 1);
                        interactionsMap.put(p, interaction);
                    } else {
                        Gdx.app.error("error", "Unknown interaction: " + obj.getName());
                    }
                }
            }
        }
    }

    /**
     * Appends each "entrance" object's tile in layer order, before the fixed entrances added in
     * onAssetsLoaded.
     */
    private void loadEntrances() {
        MapLayer layer = map.getLayers().get("mapobjects");
        if(layer != null) {
            MapObjects objects = map.getLayers().get("mapobjects").getObjects();
            for (MapObject obj : objects.getByType(MapObject.class)) {
                MapProperties props = obj.getProperties();

                if ("entrance".equals(props.get("type", String.class))) {
                    int x = props.get("x", Integer.class);
                    int y = props.get("y", Integer.class);
                    Point p = new Point(x / getTileWidth(), getHeightInTiles() - y / getTileHeight() - 1);
                    entrances.add(p);
                    Log.info("loaded entrance at " + p.toString());
                }
            }
        }
    }

    /**
     * Returns null when no hotspot sits on the move's destination tile or when that hotspot is
     * disabled.
     */
    public Hotspot getHotspot(Move move) {
        if(hotspots.containsKey(move.to)) {
            if(hotspots.get(move.to).enabled) { 
                return hotspots.get(move.to);
            }
        } 
        return null;
    }

    /**
     * Returns null when no interaction covers the move's destination tile or when that interaction
     * has been disabled.
     */
    public GenericInteraction getInteraction(Move move) {
        if(interactionsMap.containsKey(move.to)) {
            if(interactionsMap.get(move.to).isEnabled) { 
                return interactionsMap.get(move.to);
            }
        } 
        return null;
    }

    /**
     * Runs field of view for the model's player creatures.
     */
    public void calcFov() {
        calcFov(model.getPCCreatures());
    }

    public void removeItem(Point position) {
        items.remove(position);
    }
    
    /**
     * A position that is not stored is only logged, along with every stored entry; the removal
     * that follows then changes nothing.
     */
    public void removeItem(Item item) {
        if(!items.containsKey(item.position)) {
            Gdx.app.error("error", "Unknown position: " + item.position);
            for(Map.Entry<Point, Item> entity : items.entrySet()) {
                Gdx.app.error("error", entity.toString());
            }
        }
        items.remove(item.position);
    }
    
}
