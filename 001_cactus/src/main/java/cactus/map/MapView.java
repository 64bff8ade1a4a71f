/*
 * Draws the map stage and animates creatures on it, using MapModel for positions and the floor's
 * size. placeEntitiesFromMap adds actors for items, mercs and NPCs, in that order, and keeps each
 * creature's actor in the creatures map. creatureMoved turns a tile move into stage coordinates,
 * flipping y, and queues the turn and the slide as actions on that actor. displayAttack shows one
 * shot animation travelling from attacker to victim and a second one at the victim.
 */
package cactus.map;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.HashSet;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.creature.MapObjectActor;
import pyramide9.datamodel.items.Item;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Move;
import pyramide9.preui.elements.PyramideAnimation;
import pyramide9.slick2d.util.Log;
import pyramide9.slick2d.util.pathfinding.TileBasedMap;

public class MapView extends GenericMapView {
	
	/**
	 * Duration in seconds of a turn animation; the slide between tiles uses
	 * CREATURE_MOVEMENT_STEP_TIME instead.
	 */
	protected float CREATURE_MOVEMENT_ROTATE_TIME = 0.25f;	
	
	private final MapModel model;
	
	private HashSet<RPGCreature> mercs;
	
	private ArrayList<Actor> hotspots;
	
	private TextureRegionDrawable mercDrawable;
	
	private TextureAtlas.AtlasRegion hotspotImage;
	
	private ImageButton.ImageButtonStyle emptyStyle;
	private ImageButton.ImageButtonStyle hotspotStyle;
	
	public MapController mapController;

	public MapView(MapModel model) {
		super(model);
		this.model = model;
		mapZoom = 1.0f;
	}
	
	@Override
	public void onAssetsLoaded(AssetManager assets) {
		log("onAssetsLoaded, MapView");
		super.onAssetsLoaded(assets);
		fullCreatureViewInfoList = 
			GameViewInfoProvider.instance().fullCreatureViewInfoList;
		// Every merc actor uses this one cached "cyborg-1" image.
		mercDrawable = new TextureRegionDrawable(
			fullCreatureViewInfoList.getByCode("cyborg-1").drawableImage
		);

		Log.warn("IS SET");
		hotspotImage = atlas.findRegion("hotspot"); 
		emptyStyle = new ImageButton.ImageButtonStyle();
		emptyStyle.up = new TextureRegionDrawable(atlas.findRegion("empty"));
	}	
	
	public void render(float dt) {
		mapRenderer.render();
		stage.act(dt);
		stage.draw();
	}

	/**
	 * Stage actors are drawn in the order they are added, so creatures added after items are drawn
	 * over them.
	 */
	public void placeEntitiesFromMap() {
		initItems();
		initMercs();
		initNPCs();
	}

	@Override
	public void init() {
		super.init();
		
		// Needs model.view already set, which MapState does through setView; the controller also
		// becomes the generic map controller.
		mapController = new MapController(this.model, this.model.view);
		this.genericMapController = mapController;
		hasInput = false;
	}

	private void initNPCs() {
		for (RPGCreature creature:model.npcs)
			placeCreature(creature);
	}
	
	private void initItems() {
		for(Item item:model.floor.items.values())
			placeItem(item);
	}
	
	public void placeItem(Item item) {
		// The item's image is looked up by its info ID, and the actor is kept in mapObjectActors
		// as well as on the stage.
		MapObjectActor itemActor = 
				new MapObjectActor(
					 GameViewInfoProvider.instance().
					 	itemViewInfoList.
					 	getByID(item.info.ID).drawableImage,
					 	item
				 );
		mapObjectActors.add(itemActor);
		int x = getPositionStageCoordX(item.position);
		int y = getPositionStageCoordY(item.position);
		itemActor.setPosition(x, y);
		stage.addActor(itemActor);
	}

	private void initMercs() {
		mercs = new HashSet<RPGCreature>();
		
		for (RPGCreature merc:model.pcCreatures) {
			MapObjectActor mercActor = new MapObjectActor(mercDrawable, merc);
			int x = getCreatureStageCoordX(merc);
			int y = getCreatureStageCoordY(merc);
			
			mercActor.setPosition(x, y);
			stage.addActor(mercActor);
			
			// This map is how creatureMoved, creatureRotated and displayAttack find a creature's
			// actor.
			creatures.put(merc, mercActor);
			mercs.add(merc);
		}
	}
	
	public void selectMerc(RPGCreature merc) {
		// The path overlay is cleared only when the selection changes; selecting the same merc
		// again keeps its goal display.
		if (merc!=activeCreature) {
			activeCreature = merc;
			pathOverlay.clearAndUpdateGoalDisplay();
		}
	}

	public void creatureMoved(RPGCreature creature, Move move) {
		float stageX = move.to.x * rawTileSizeX;
		// Tile y is flipped because stage y grows upward: with a floor 20 tiles high and move.to.y
		// = 3, tileY = 16, and with rawTileSizeY = 32 the stage y is 512.
		int tileY = model.floor.getHeightInTiles() - move.to.y - 1;
		float stageY = tileY * rawTileSizeY; 
		Actor actor = creatures.get(creature);
		
		float rotation = actor.getRotation();
		// Target facing is 270 minus the angle from the old tile to the new one.
		float needRotation = 360 - move.from.angleTo(move.to) - 90;
		
		// Differences under one degree are skipped so no needless turn is queued.
		if (Math.abs(rotation - needRotation)>=1) {
			creatureRotated(creature, rotation, needRotation);
		}
		
		// The slide is added alongside any rotation action, so the creature turns and moves at the
		// same time.
		actor.addAction(Actions.moveTo(stageX, stageY, CREATURE_MOVEMENT_STEP_TIME));
		
		if (creature.hasTag("merc"))
			if (pathOverlay.pathOverlayByPoint.containsKey(move.to)) {
				pathOverlay.removePathMarker(move.to);
		}
	}
	
	public void creatureRotated(RPGCreature creature, float fromAngle, float toAngle) {
		Actor actor = creatures.get(creature);
		// The origin is set to the actor's centre so the rotation spins it in place.
		actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
		
		// turn the other way round instead of more than half a circle
		while (toAngle - fromAngle > 180)
			toAngle = toAngle - 360;
		while (toAngle - fromAngle < -180)
			toAngle = toAngle + 360;

		// For example, from 10 to 350 degrees, toAngle becomes -10 and the actor rotates by -20
		// instead of +340.
		actor.addAction(
				Actions.rotateBy((toAngle - fromAngle), CREATURE_MOVEMENT_ROTATE_TIME)
		);
	}
	
	public void recalculate() {
		model.view.mercBarView.recalculate();
	}

	public TileBasedMap getMap() {
		return model.getMap();
	}
	

	public void displayAttack(RPGCreature violator, RPGCreature victim) {
		Actor vioActor = creatures.get(violator);
		Actor vicActor = creatures.get(victim);
		
		// The label pool is set for the attacker's tile, and the active label it then returns is
		// the shot that slides to the victim in 0.5 seconds.
		animationLabelPool.setLabel(stage, "animation-shot", violator.position);
		PyramideAnimation animation = animationLabelPool.getActiveLabel();
		
		stage.addActor(animation);
		
		animation.setPosition(vioActor.getX(), vioActor.getY());
		animation.addAction(Actions.moveTo(vicActor.getX(), vicActor.getY(), 0.5f));
		
		// A second shot label is set for the victim's tile and placed on the victim's actor.
		animationLabelPool.setLabel(stage, "animation-shot", victim.position);
		animation = animationLabelPool.getActiveLabel();
		stage.addActor(animation);
		animation.setPosition(vicActor.getX(), vicActor.getY());
		
	}
}
