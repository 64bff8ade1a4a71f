/*
 * Draws a tiled map with creature actors on top and turns mouse clicks into creature or tile
 * clicks for a GenericMapController. One camera serves both the map renderer and the actor stage,
 * so scrolling, zoom and lookAt move the map and the creatures together. Tile, screen and stage
 * coordinates are converted by the getScreenCoords and getTileCoords methods: tile rows count down
 * from the top of the map, while camera y runs upward. A separate mouseStage receives clicks and
 * scroll events and is placed last in the input multiplexer when the view is shown. The expected
 * order is recalculateTileSize, init, onAssetsLoaded, then show.
 */
package pyramide9.mvc.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.common.view.PathOverlayLegacy;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.MapObjectActor;
import pyramide9.listeners.onclick.ScrollingListener;
import pyramide9.map.utils.FOVBoard;
import pyramide9.map.utils.LOSCalculator;
import pyramide9.mvc.controllers.GenericMapController;
import pyramide9.mvc.models.PyramideModel;
import pyramide9.objects.movement.MapObject;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.primitives.FloatPoint;
import pyramide9.rlforj.los.PrecisePermissive;
import pyramide9.slick2d.util.pathfinding.TileBasedMap;

public class GenericMapView extends PyramideView {


    /**
     * Seconds that each one-tile move animation takes in creatureMoved.
     */
    public float CREATURE_MOVEMENT_STEP_TIME = 0.25f;

    public PathOverlayLegacy pathOverlay;

    public LOSCalculator losCalculator;
    private FOVBoard fovBoard;
    public boolean isActive = true;

    public float rawTileSizeX;
    public float rawTileSizeY;

    /**
     * Multiplier on the map's native tile size: 2 draws each 32 pixel tile at 64 pixels.
     */
    public float mapZoom = 1.0f;
    public final int SCROLL_SPEED = 512;

    public Stage mouseStage; // for input forwarding


    /**
     * Links each placed creature to the actor that draws it; creatureMoved looks actors up here.
     */
    public HashMap<RPGCreature, Actor> creatures;

    public final int MAX_PATH_LENGTH = 150;

    public PyramideModel genericModel;
    protected GenericMapController genericMapController;
    public GenericInteractionView interactionView;

    public ArrayList<MapObjectActor> mapObjectActors;

    public RPGCreature activeCreature = null;
    public RPGCreature storedClickedCreature;
    protected HashSet<RPGCreature> fullMapCreatureList;

    public GenericMapView(PyramideModel genericModel) {
        this.genericModel = genericModel;
    }

    /**
     * Finds the mapObjectActor that corresponds to a given map object if there is one. Returns null if there isn't one
     * @param mapObject The mapObject that you want to find the mapObjectActor of
     * @return corresponding mapObjectActor
     */
    public MapObjectActor getMapObjectActor(MapObject mapObject) {
        // The scan keeps going after a match, so if two actors hold equal map objects, the later
        // one in the list is returned. An object with no actor yields null.
        MapObjectActor actor = null;
        for (MapObjectActor iActor : mapObjectActors) {
            if (iActor.mapObject.equals(mapObject)) {
                actor = iActor;
            }
        }
        return actor;
    }

    /**
     * Method to remove a map object actor
     * @param mapObject the mapObject for which you would like to remove the mapObjectActor
     */
    public void removeMapObjectActor(MapObject mapObject) {
        // The map object must have an actor. The actor is removed from mapObjectActors and from
        // the stage, while the creatures map and fullMapCreatureList keep their entries.
        MapObjectActor actor = getMapObjectActor(mapObject);
        mapObjectActors.remove(actor);
        actor.remove();
    }

    public void setZoom(float amount) {
        mapZoom = amount;
        // The viewport becomes tilesX()*rawTileSizeX, which works out to screen width divided by
        // zoom. On a 1280 pixel wide screen, a zoom of 2 gives a 640 unit viewport, so the map
        // appears twice as large.
        mapCamera.setToOrtho(false, tilesX() * rawTileSizeX, tilesY() * rawTileSizeY);
        mapCamera.update();
        mapRenderer.setView(mapCamera);

        animationLabelPool.mapZoom = mapZoom;

        tileLabelPool.recalculatePositions(this);
    }

    public float tilesX() {
        // Number of tiles, possibly fractional, that fit across the screen at the current zoom,
        // e.g. 1280 / (32 * 1.0) = 40.
        return Gdx.graphics.getWidth() / tileSizeX();
    }

    public float tilesY() {
        return Gdx.graphics.getHeight() / tileSizeY();
    }


    public float tileSizeX() {
        return rawTileSizeX * mapZoom;
    }


    public float tileSizeY() {
        return rawTileSizeY * mapZoom;
    }


    @Override
    public void init() {
        super.init();
        Gdx.app.log("debug", "Init Generic Map View");
        // A stage apart from the UI stage, so map clicks and scrolls reach it only when no
        // processor ahead of it in the multiplexer has handled the event.
        mouseStage = new Stage();
        mapObjectActors = new ArrayList<>();
        fullMapCreatureList = new HashSet<RPGCreature>();

        // Initialise LOS calculator to whatever map is used
        losCalculator = new LOSCalculator();
        losCalculator.map = genericModel.getMap();
        losCalculator.losAlgorithm = new PrecisePermissive();
        Objects.requireNonNull(genericModel.getMap(), "Map is null");
        Gdx.app.log("debug", "Map name: " + genericModel.getMap().path);
        // The flag is stored on the map model, so the renderer and camera are built only the first
        // time a view is initialised for that map.
        if (!genericModel.getMap().isInitted) {
            initMap();
        }
        initScrolling();
        initInput();
        creatures = new HashMap<RPGCreature, Actor>();
    }

    @Override
    public void render(float dt) {
        // The map is drawn before the stage acts and draws, so actors appear on top of the tiles.
        mapRenderer.render();
        stage.act(dt);
        stage.draw();
    }

    /**
     * Scroll the map in a direction given by the inputs by a distance dictated by the scroll speed.
     * @param unscaledDeltaX direction on the x axis (-1: left, 0: none, 1: right)
     * @param unscaledDeltaY direction on the y axis (-1: down, 0: none, 1: up)
     */
    public void doScroll(float unscaledDeltaX, float unscaledDeltaY) {
        // Each unit of direction moves SCROLL_SPEED pixels: doScroll(-1, 0) translates by -512,
        // which translateMap turns into -512/mapZoom camera units.
        float scaledDeltaX = unscaledDeltaX * SCROLL_SPEED;
        float scaledDeltaY = unscaledDeltaY * SCROLL_SPEED;

        translate(scaledDeltaX, scaledDeltaY);
    }


    public void initScrolling() {
        mouseStage.addListener(new ScrollingListener(this));
    }


    public void initInput() {

        mouseStage.addListener(new ClickListener(Buttons.LEFT) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while isActive is false.
                if (isActive) {
                    // A creature on the clicked tile takes the click; otherwise the tile itself is
                    // reported. storedClickedCreature keeps the result of the lookup, which is
                    // null when the tile was empty.
                    storedClickedCreature = genericModel.getMap().getCreature(getTileCoords(x, y).toPoint());
                    if (storedClickedCreature != null) {
                        creatureClicked(storedClickedCreature);
                    } else {
                        // add the map position
                        tileClicked(getTileCoords(x, y).toPoint());
                    }

                }
            }
        });

    }

    public void creatureClicked(RPGCreature clickedCreature) {
        genericMapController.creatureClicked(clickedCreature);
    }

    public void tileClicked( Point tile) {
        genericMapController.tileClicked(tile);
    }

    public FloatPoint getScreenCoords( FloatPoint coords) {
        return getScreenCoords(coords.x, coords.y);
    }

    public FloatPoint getScreenCoords(float tileX, float tileY) {
        float imgX = (tileX * tileSizeX() - stage.getCamera().position.x * mapZoom + (Gdx.graphics.getWidth() / 2));
        // Tile rows count down while screen y counts up, so the row is flipped: on a 10 row map,
        // row 0 becomes 9 and row 9 becomes 0.
        float inverted = ((genericModel.getMap().getHeightInTiles()-1) - tileY);
        float imgY = (inverted * tileSizeY() - stage.getCamera().position.y * mapZoom + (Gdx.graphics.getHeight() / 2));
        return new FloatPoint(imgX, imgY);
    }

    public FloatPoint getTileCoords(FloatPoint coords) {
        return getTileCoords(coords.x, coords.y);
    }

    public FloatPoint getTileCoords(float screenX, float screenY) {
        // Inputs from -1 to 1 are mapped to pixels: -1 gives 0, 0 gives half the screen width, and
        // 1 gives the full width.
        float screenPixelX = ((screenX + 1) / 2 * Gdx.graphics.getWidth());
        float screenPixelY = ((screenY + 1) / 2 * Gdx.graphics.getHeight());
        // Reverses getScreenCoords: pixels are shifted back by the screen centre and by the zoomed
        // camera position, then divided by the zoomed tile size.
        float tileX = (screenPixelX + stage.getCamera().position.x * mapZoom - Gdx.graphics.getWidth() / 2) / tileSizeX();
        float tileYInverted = (screenPixelY + stage.getCamera().position.y * mapZoom - Gdx.graphics.getHeight() / 2) / tileSizeY();
        float tileY = genericModel.getMap().getHeightInTiles() - tileYInverted;
        return new FloatPoint(tileX, tileY);
    }


    public void translateMap(float x, float y) {
        // Pixel deltas are divided by zoom to get camera units, so a scroll covers the same screen
        // distance at any zoom.
        mapCamera.translate(x / mapZoom, y / mapZoom);
        mapCamera.update();
        mapRenderer.setView(mapCamera);
        // Giving the stage the map camera makes the creature actors scroll with the tiles.
        stage.setCamera(mapCamera);
    }

    /**
     * Translate on both map and tile objects render stage(s).
     * @param cameraPixelDeltaX X offset
     * @param cameraPixelDeltaY Y offset
     */
    public void translate(float cameraPixelDeltaX, float cameraPixelDeltaY) {
        translateMap(cameraPixelDeltaX, cameraPixelDeltaY);
    }


    /**
     * Center the camera on a map tile.
     * @param tileCoords The tile coordinates of the map tile to center on.
     */
    public void lookAt(Point tileCoords) {
        // Works in unzoomed units. With 32 pixel tiles on a 10 row map, tile (3, 0) gives x 96 and
        // y 9*32 = 288. Adding half a tile centres the camera at (112, 304).
        float mapCamX = tileCoords.x * rawTileSizeX;
        float mapCamY = ((genericModel.getMap().getHeightInTiles() - 1) - tileCoords.y) * rawTileSizeY;
        mapCamera.position.x = mapCamX + rawTileSizeX / 2;
        mapCamera.position.y = mapCamY + rawTileSizeY / 2;

        mapCamera.update();
        mapRenderer.setView(mapCamera);
        stage.setCamera(mapCamera);
    }

    public void initMap() {
        mapRenderer = new OrthogonalTiledMapRenderer(genericModel.getMap().map);
        mapCamera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Needs rawTileSizeX and rawTileSizeY set by recalculateTileSize. With zero sizes,
        // tilesX() is infinite and the viewport size becomes NaN.
        mapCamera.setToOrtho(false, tilesX()*rawTileSizeX, tilesY()*rawTileSizeY);
        mapCamera.update();
        mapRenderer.setView(mapCamera);

        genericModel.getMap().isInitted = true;
    }


    public int getCreatureStageCoordX(MapObject merc) {
        // Dividing by mapZoom turns the screen position into stage units; a screen x of 400 at
        // zoom 2 gives 200.
        return (int)(getScreenCoords(merc.position.toFloatPoint()).x/mapZoom);
    }

    public int getCreatureStageCoordY(MapObject merc) {
        return (int)(getScreenCoords(merc.position.toFloatPoint()).y/mapZoom);
    }

    public int getPositionStageCoordX(Point position) {
        return (int)(getScreenCoords(position.toFloatPoint()).x/mapZoom);
    }

    public int getPositionStageCoordY(Point position) {
        return (int)(getScreenCoords(position.toFloatPoint()).y/mapZoom);
    }

    public void centerOnObject(MapObject mapObject) {
        lookAt(mapObject.position);
    }

    public void placeCreature(RPGCreature newUnit) {
        // Creature view info must already be loaded through loadCreatureViewInfoFromModel, and the
        // creature needs model info, because its ID selects the image.
        Objects.requireNonNull(fullCreatureViewInfoList);
        Objects.requireNonNull(newUnit.modelInfo);
        MapObjectActor mercActor = new MapObjectActor(fullCreatureViewInfoList.getByID(newUnit.modelInfo.ID).drawableImage, newUnit);
        mapObjectActors.add(mercActor);
        int x = getCreatureStageCoordX(newUnit);
        int y = getCreatureStageCoordY(newUnit);
        mercActor.setPosition(x, y);
        stage.addActor(mercActor);
        // creatureMoved finds the actor through this entry.
        creatures.put(newUnit, mercActor);
        fullMapCreatureList.add(newUnit);
    }

    public void enableMapInput() {
        // A fresh multiplexer replaces the one bound by the base show. The input processor gets
        // each event first, then the UI stage; mouseStage only sees events that neither handled,
        // so clicks on widgets do not also click the map.
        inputMultiplexer    = new InputMultiplexer();

        inputMultiplexer.addProcessor(input);
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(mouseStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so that the map multiplexer is the one left bound.
        enableMapInput();
    }

    public void creatureMoved(RPGCreature creature, Move move) {
        // The target tile is converted with the same rule as placeCreature, and the actor slides
        // there over CREATURE_MOVEMENT_STEP_TIME seconds.
        float stageX = getScreenCoords(move.to.toFloatPoint()).x / mapZoom;
        float stageY = getScreenCoords(move.to.toFloatPoint()).y / mapZoom;
        creatures.get(creature).addAction(Actions.moveTo(stageX, stageY, CREATURE_MOVEMENT_STEP_TIME));
        // Only the active creature's moves use up path markers; the marker on the tile just
        // reached is removed. This needs pathOverlay, which is built in onAssetsLoaded.
        if (activeCreature == creature) {
            if (pathOverlay.pathOverlayByPoint.containsKey(move.to)) {
                pathOverlay.removePathMarker(move.to);
            }
        }
    }


    public void playStopped() {
    }

    @Override
    public void dispose() {
        super.dispose();
        mouseStage.dispose();
    }

    public void recalculateTileSize() {
        rawTileSizeX = genericModel.getMap().getTileWidth();
        rawTileSizeY = genericModel.getMap().getTileHeight();
    }


    @Override
    public void onAssetsLoaded(AssetManager assets) {
        super.onAssetsLoaded(assets);
        // The overlay is built after the base class has loaded the atlas and skin.
        pathOverlay = new PathOverlayLegacy(this);
        // If the game view info has no "path-marker-green" entry, the overlay keeps whatever image
        // it already had.
        if (GameViewInfoProvider.instance().gameViewInfoList.getByCode("path-marker-green") != null) {
            pathOverlay.pathImage = GameViewInfoProvider.instance().gameViewInfoList.getByCode("path-marker-green").image;
        }
        pathOverlay.initPathOverlay();
        log("PathOverlay was initted");
        Objects.requireNonNull(pathOverlay);

    }

    public EventWindow getEventWindow() {
        return null;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Reapplying the current zoom rebuilds the camera viewport from the new screen size.
        setZoom(mapZoom); // aka force re-render
    }

    public TileBasedMap getMap() {
        return null;
    }

}
