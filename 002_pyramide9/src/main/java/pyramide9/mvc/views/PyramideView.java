/*
 * Base for libGDX screen views. It owns a scene2d stage, an optional tiled map renderer and
 * camera, an input multiplexer, lists of loaded image info, and pools of labels. The expected
 * lifecycle is construction, onAssetsLoaded for the atlas and skin, init, show to bind input,
 * render every frame, then resize, hide and dispose as needed. The no-argument constructor builds
 * its own stage, generators, atlas and label pools. The Stage constructor only stores the stage
 * and a multiplexer, leaving the rest null.
 */
package pyramide9.mvc.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import pyramide9.actions.WakeControllerAction;
import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.CreatureModelInfo;
import pyramide9.datamodel.creature.CreatureViewInfo;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.dataview.loaders.CreatureViewInfoLoader;
import pyramide9.dataview.loaders.GameViewInfoLoader;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.CoordsDisplay;
import pyramide9.preui.elements.PyramideActor;
import pyramide9.preui.processors.AnimationLabelPool;
import pyramide9.preui.processors.ColourGenerator;
import pyramide9.preui.processors.FontGenerator;
import pyramide9.preui.processors.ImageLabelPool;
import pyramide9.preui.processors.TextLabelPool;
import pyramide9.preui.processors.TileLabelPool;
import pyramide9.slick2d.util.Log;

public class PyramideView implements Recalculable {

	public ColourGenerator colourGenerator;

    public FontGenerator fontGenerator;


    public boolean isEnabled = true;

    // Must be initialised if you wish to use the view, same with images
    public Skin skin = null;
    public TextureAtlas atlas;

    public Stage stage;
	public MapRenderer mapRenderer = null;
	public OrthographicCamera mapCamera = null;
	public InputMultiplexer inputMultiplexer;
	public boolean isInitted = false;
	
	/**
	 * When false, show binds an empty multiplexer, so the view receives no input.
	 */
	public boolean hasInput = true;
	/**
	 * Optional extra processor that show adds after the stage.
	 */
	public InputProcessor input = null;
	
	public int inputCount;
	public final int inputLimit = 1;
	
	public int timeSinceLastInput = 0;
	public int timeBetweenInput = 7;
	
	protected NodeContainer<CreatureViewInfo> fullCreatureViewInfoList; // all knowledge of creatures
	public NodeContainer<ViewInfo> gameViewInfoList; // nonmodel images
	public NodeContainer<ViewInfo> itemViewInfoList;
	
	public TextLabelPool labelPool;
	public ImageLabelPool imageLabelPool;
	public AnimationLabelPool animationLabelPool;
	public TileLabelPool tileLabelPool;

	protected CoordsDisplay coordsDisplay = null;
	public void enableCoordsDisplay() {
		coordsDisplay = new CoordsDisplay();
		stage.addActor(coordsDisplay);
		coordsDisplay.recalculate();
		// The position is fixed in stage units rather than derived from the screen size.
		coordsDisplay.setPosition(940, 720);
		coordsDisplay.setVisible(true);
	}

	public void fadeInFadeOut(Actor actor, float fadeIn, float delay, float fadeOut, PyramideController controllerToWake) {
		// Runs fade in, hold and fade out, then adds WakeControllerAction to the actor. The
		// controller is therefore woken only after the whole sequence, e.g. 0.5 + 2 + 0.5 = 3
		// seconds.
		actor.addAction(Actions.sequence(Actions.fadeIn(fadeIn),
				Actions.delay(delay),
				Actions.fadeOut(fadeOut),
				Actions.addAction(new WakeControllerAction(controllerToWake))));
	}

	public void fadeInFadeOut(Actor actor, float fadeIn, float delay, float fadeOut) {
		actor.addAction(Actions.sequence(Actions.fadeIn(fadeIn),
				Actions.delay(delay),
				Actions.fadeOut(fadeOut)));
	}

	public void fadeIn(Actor actor, float delay) {
		// The delay argument is used as the fade-in duration.
		actor.addAction(Actions.sequence(Actions.fadeIn(delay)));
	}

	public void fadeOutAfterDelay(Actor actor, float delay, float fadeOut) {
		// Waits, then fades out; the actor stays on the stage at zero alpha.
		actor.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeOut(fadeOut)));
	}



	public PyramideView(Stage stage)	{
		this.stage = stage;
		// This constructor does not set the skin, atlas, generators or label pools.
		inputMultiplexer = new InputMultiplexer();

	}

	public PyramideView() {
		stage = new Stage();
		this.fontGenerator =  new FontGenerator();
		this.colourGenerator = new ColourGenerator();
		atlas = UiManager.instance().atlas();
		// GameViewInfoProvider must already hold a "blank" entry, whose image seeds the image
		// label pool.
		imageLabelPool = new ImageLabelPool(10, GameViewInfoProvider.instance().gameViewInfoList.getByCode("blank").image);
		labelPool = new TextLabelPool(10);
		animationLabelPool = new AnimationLabelPool(10);


		inputMultiplexer = new InputMultiplexer();
	}
	
	public void loadItemViewInfoFromModel(NodeContainer<ItemInfo> fullItemList, boolean mandatoryImages) {
		
		// Item images load only when the directory exists; otherwise itemViewInfoList keeps its
		// previous value, which is null on a new view.
		if (Gdx.files.internal("data/model-items/").exists()) {
			Gdx.app.log("debug", "Start loading item images");
			GameViewInfoLoader loader = new GameViewInfoLoader("data/model-items/*", atlas, fullItemList);
			loader.wildcardFileExtension = "items";
			// mandatoryImages is passed to the loader as its imageIsMandatory setting.
			loader.imageIsMandatory = mandatoryImages;
			itemViewInfoList = loader.load();
			Gdx.app.log("debug", "Done loading item images");
		}
		
	}
	
	public void loadCreatureViewInfoFromModel(NodeContainer<CreatureModelInfo> fullCreatureList) {
		// If this file is absent, fullCreatureViewInfoList stays null and
		// GenericMapView.placeCreature fails its null check.
		if (Gdx.files.internal("data/model-creature/creatures.creatures").exists()) {
			Gdx.app.log("debug", "Start loading creature images");
			CreatureViewInfoLoader loader = new CreatureViewInfoLoader("data/model-creature/creatures.creatures", atlas, fullCreatureList);
			fullCreatureViewInfoList = loader.load();
			Gdx.app.log("debug", "Done loading creature images");
		}
		
	}

	public void loadGameViewInfo() {

		if (Gdx.files.internal("data/view-game/").exists()) {
			Gdx.app.log("debug", "Start loading gameimages");
			GameViewInfoLoader loader = new GameViewInfoLoader("data/view-game/*", atlas);
			gameViewInfoList = loader.load();
		}
		// This is logged whether or not the directory existed.
		Gdx.app.log("debug", "Done loading gameimages");
	}
	
	public TextureRegionDrawable getImageDrawable(String byCode){
		// Unlike getImage, a missing region is passed on without any log message.
		return new TextureRegionDrawable(atlas.findRegion(byCode));
	}

    /**
     * Method to get an image by its ID in the atlas.
     * @param byCode The ID of the image to find
     * @return Corresponding image if found, otherwise null
     */
	public TextureAtlas.AtlasRegion getImage(String byCode) {
	    // A miss is logged as an error but still returns null, so callers must check the result.
	    TextureAtlas.AtlasRegion result = atlas.findRegion(byCode);
	    if (result== null) {
	    	Gdx.app.error("error", "Unknown image: " + byCode);
		}
	    return result;
	}
	
	public PyramideActor getElementByCode(String byCode) {
		return null;
	}
	
	public void init() {
	}
	
	public void render(float dt) {
		// With a null stage nothing is drawn. A map, when present, is drawn after actors act and
		// before the stage draws, so actors appear above the tiles.
		if (stage != null) {
			stage.act(dt);
			if (mapRenderer != null) {
				mapRenderer.render();
			}
			stage.draw();
		}
	}
	
	public void hide() {
	}
	
	public void show() {
		Log.info("Bound input");
		// The multiplexer is bound before it is refilled; because the same object stays bound, the
		// processors added below take effect.
		Gdx.input.setInputProcessor(inputMultiplexer);
		inputMultiplexer.clear();
		if (hasInput) {
			// The stage is added before input, so UI widgets get each event first.
			inputMultiplexer.addProcessor(stage);
			if (input != null) {
				Gdx.app.log("debug", "Added input");
				inputMultiplexer.addProcessor(input);
			}
		}
	}
	
	public void dispose() {
		stage.dispose();
	}
	
	public void resize(int width, int height) {
		// The third argument keeps the aspect ratio.
		stage.setViewport(width, height, true);
	}
	
	public void queueAssets(AssetManager assets) {
	}
	
	public void onAssetsLoaded(AssetManager assets) {
		// The atlas is fetched again and the skin is set here; views that build widgets from the
		// skin must wait for this call.
		atlas = UiManager.instance().atlas();
		skin = UiManager.instance().skin();
	}

	public void processCreatureDamage(RPGCreature target) {
		
	}
	
	public void removeAllFromStage(ArrayList<Actor> list) {
		// Each actor is removed from its parent, but the list itself still holds them.
		for(Actor actor:list) {
			actor.remove();
		}
	}

	@Override
	public void recalculate() {
	}

	public void postInit() {
	}

	public void log(String text) {
		Gdx.app.log("debug", text);
	}

	public void displayEnemyTurnLabel() {
	}

	public void hideEnemyTurnLabel() {
	}

}
