/*
 * Top-level map screen that owns the map view and the combat overlay. init builds the event
 * window, merc bar, inventory window and enemy turn label, and show routes input through a
 * multiplexer. Asset queueing and loading are passed on to the map view and the combat overlay.
 * The selected merc and the selected target are kept here and read by the controller, the combat
 * overlay and the merc bar. The mapInputController field must be set before init runs, because
 * init connects it to the map view's controller.
 */
package cactus.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;
import java.util.Map;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.view.TextInventoryWindow;
import pyramide9.mvc.AssetWanter;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.movement.Move;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.elements.PyramideTileImage;
import pyramide9.preui.layouts.EventWindow;
import pyramide9.preui.processors.TileLabelPool;

public class MapHUDView extends PyramideView implements AssetWanter {

    public static final float INTERACTION_OPTION_SPACING = 20f;
    public static final int POPUP_X = 200;
    public static final int POPUP_Y = 100;

    protected TextButton stopButton;
    protected Label turnsLeft;
    protected Table splashTable;

    public MapView mapView;

    /**
     * Created by MapMercBar.init and null until then.
     */
    public Map<RPGCreature,Actor> mercHighlights;

    public final MapModel model;
    public MapCombatView combat;




    /**
     * Merc shown by the merc bar and bound to maneuver buttons. Within these classes it changes
     * only in selectMerc, and only to a living merc.
     */
    protected RPGCreature selectedMerc = null;

    /**
     * Current enemy target. The controller sets it on a first click and compares against it on the
     * second.
     */
    public RPGCreature selectedTarget = null;

    public List<TextureRegion> mercImages;

    protected boolean suppressPlayChanges;

    public MapHudLayout layouts;

    public EventWindow eventWindow;

    public MapMercBar mercBarView;

    public TextInventoryWindow inventoryWindow;

    /**
     * Target marker from the label pool, created on the first target selection and reused
     * afterwards.
     */
    public PyramideTileImage targetImage = null;

    public PyramideLabel enemyTurn;

    public MapInputController mapInputController;

    public MapHUDView(MapModel model) {
        this.model = model;
        mapView = new MapView(model);
        // Both subviews are built here but initialised only in init.
        combat = new MapCombatView(this,stage);
    }

    public void render(float dt) {
        // Actors update first. The map renders before stage.draw, so the HUD widgets are drawn on
        // top of the map.
        stage.act(dt);
        Gdx.graphics.getGL11().glClearColor(.2f, .2f, .2f, 0);

        mapView.render(dt);
        stage.draw();
    }

    @Override
    public void init() {
        super.init();

        mapView.init();

        enemyTurn = new PyramideLabel("Enemy Turn");
        enemyTurn.setVisible(false);

        enemyTurn.setPosition(400,400);

        // Runs after mapView.init and needs mapInputController to be assigned already.
        mapInputController.controller = mapView.mapController;

        // Pool of 50 labels with the blank image, shared with the map view so both draw markers
        // from one pool.
        tileLabelPool = new TileLabelPool(50,GameViewInfoProvider.instance().gameViewInfoList.getByCode("blank").image,mapView);
        mapView.tileLabelPool = this.tileLabelPool;

        layouts = new MapHudLayout(this,stage,atlas);

        layouts.setupMiscButtons();

        // The combat overlay is initialised before the merc bar, but its show method reads
        // mercBarView, so combat must not be shown until init has finished.
        combat.init();



        mercBarView = new MapMercBar(this,mapView);
        mercBarView.init();

        eventWindow = new EventWindow();

        eventWindow.adjustSize(Gdx.graphics.getWidth(),-1);

        stage.addActor(eventWindow);

        // The inventory window is bound to the player character returned by the model at init
        // time.
        inventoryWindow = new TextInventoryWindow(model.itemProcessor, model.getPC());
        stage.addActor(inventoryWindow);

        inventoryWindow.setPosition(870, 150);
        // Keeps the width and doubles the height.
        inventoryWindow.adjustSize(inventoryWindow.getWidth(), inventoryWindow.getHeight() * 2);

        stage.addActor(enemyTurn);

    }

    @Override
    public void queueAssets(AssetManager assets) {
        super.queueAssets(assets);
        mapView.queueAssets(assets);
        combat.queueAssets(assets);
    }

    @Override
    public void onAssetsLoaded(AssetManager assets) {
        super.onAssetsLoaded(assets);
        mapView.onAssetsLoaded(assets);
        combat.onAssetsLoaded(assets);
    }

    /**
     * A dead merc is still passed to the map view but does not become selectedMerc. Selecting the
     * current merc again centers the camera on it instead.
     */
    public void selectMerc(RPGCreature merc) {
        mapView.selectMerc(merc);

        if (merc.isAlive) {
            if (selectedMerc != merc) {
                selectedMerc = merc;
            } else {
                mapView.centerOnObject(selectedMerc);
            }
        }
    }

    public void splash(String name) {
        Image image = new Image(atlas.findRegion(name));

        splashTable.addActor(image);

        // Fades the image over four seconds. A one-shot action then clears the whole splash table
        // and returns true to end.
        image.addAction(Actions.sequence(Actions.fadeOut(4), new Action() { public boolean act(float f){splashTable.clear();return true;} }));
    }

    public void newTurn() {

    }

    public void show() {
        super.show();
        mapView.show();

        // A new multiplexer is built on each show. The HUD's input processor gets events first,
        // then the stage widgets, then the map's mouse stage. The first processor that returns
        // true stops the event.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(input);
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(mapView.mouseStage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        mercBarView.show();
        mercBarView.recalculate();

        // The zoom is reset to 0.7 every time the HUD is shown.
        mapInputController.setZoom(0.7f);
    }

    public void playStopped() {
        suppressPlayChanges = true;
        suppressPlayChanges = false;
    }

    public void creatureMoved(RPGCreature creature, Move move) {
        mapView.creatureMoved(creature,move);
    }

    public void recalculate() {
        mapView.recalculate();
    }

    public EventWindow getEventWindow() {
        return eventWindow;
    }

    public void resize(int w,int h) {
        super.resize(w,h);
        // Reapplies the current zoom for the new size, then centers on the player character.
        mapView.setZoom(mapView.mapZoom);
        mapView.centerOnObject(model.getPC());
    }

    public void displayEnemyTurnLabel() {
        enemyTurn.setVisible(true);
    }

    public void hideEnemyTurnLabel() {
        enemyTurn.setVisible(false);
    }



}
