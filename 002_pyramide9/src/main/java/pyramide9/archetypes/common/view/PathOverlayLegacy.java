package pyramide9.archetypes.common.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.MovementGoal;
import pyramide9.objects.movement.Point;

/**
 * Path markers on the map view's stage, one per tile still ahead on the active creature's goal.
 */
public class PathOverlayLegacy {
	private final GenericMapView view;
	/** The marker image; set it before initPathOverlay. */
	public TextureRegion pathImage;
	private TextureRegionDrawable pathDrawable;
	public HashMap<Point, Actor> pathOverlayByPoint;

	public PathOverlayLegacy(GenericMapView view) {
		this.view = view;
		pathImage = view.atlas.findRegion("path-marker-green");
	}

	public void initPathOverlay() {
		pathDrawable = new TextureRegionDrawable(pathImage);
		// initPathOverlay must run before clearAndUpdateGoalDisplay or removePathMarker, which use
		// this map.
		pathOverlayByPoint = new HashMap<Point, Actor>();
	}

	/**
	 * Removes every marker, then marks the remaining steps of the active creature's goal, if any.
	 */
	public void clearAndUpdateGoalDisplay() {
		for (Actor marker : pathOverlayByPoint.values()) marker.remove();
		pathOverlayByPoint.clear();

		RPGCreature creature = view.activeCreature;
		if (creature == null || creature.movementGoal == null) return;
		MovementGoal goal = creature.movementGoal;
		// Rows are counted from the top; on a 10-tile-high map, row 0 lands at stage row 9.
		int height = view.genericModel.getMap().getHeightInTiles();
		// Starting at pathIndex leaves steps already walked without a marker.
		for (int i = goal.pathIndex; i < goal.path.getLength(); i++) {
			Point p = new Point(goal.path.getX(i), goal.path.getY(i));
			// No marker under the creature itself.
			if (p.equals(creature.position)) continue;
			// Stage coordinates of the map view: rows are flipped, as the map renders with y up.
			Image marker = new Image(pathDrawable);
			marker.setBounds(p.x * view.rawTileSizeX, (height - p.y - 1) * view.rawTileSizeY, view.rawTileSizeX, view.rawTileSizeY);
			// Below the creatures and items.
			view.stage.getRoot().addActorAt(0, marker);
			pathOverlayByPoint.put(p, marker);
		}
	}

	public void removePathMarker(Point point) {
		// Call only for a point that has a marker; remove returns null otherwise.
		pathOverlayByPoint.remove(point).remove();
	}
}
