package pyramide9.preui.processors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Point;
import pyramide9.preui.elements.PyramideTileImage;

/**
 * Images that mark map tiles (death spots, target marker) on a screen-space stage. Each keeps its
 * tile and is scaled by the map zoom, so it stays on that tile when the map scrolls or zooms.
 */
public class TileLabelPool {
	private final GenericMapView view;
	private final ArrayList<PyramideTileImage> free = new ArrayList<>();
	private final ArrayList<PyramideTileImage> labels = new ArrayList<>();
	/**
	 * The stage of the last setLabel; setupUi(label) re-adds removed labels to it, so setLabel
	 * must run first.
	 */
	private Stage stage;

	public TileLabelPool(int size, TextureRegion blank, GenericMapView view) {
		this.view = view;
		// Placeholders at tile (0, 0); setLabel sets their image, size and tile.
		for (int i = 0; i < size; i++) free.add(new PyramideTileImage(blank, null, new Point(0, 0), view));
	}

	/** Puts the game view image with this code on the tile and returns its label. */
	public PyramideTileImage setLabel(Stage stage, String code, Point point) {
		this.stage = stage;
		TextureRegion image = GameViewInfoProvider.instance().gameViewInfoList.getByCode(code).image;
		// Takes the last free label; when none is free, a new one is built with this image.
		PyramideTileImage label = free.isEmpty() ? new PyramideTileImage(image, null, point, view) : free.remove(free.size() - 1);
		label.setDrawable(new TextureRegionDrawable(image));
		label.setSize(image.getRegionWidth(), image.getRegionHeight());
		// Labels never leave this list, so recalculatePositions keeps moving them even after they
		// leave the stage.
		labels.add(label);
		stage.addActor(label);
		label.scale = view.mapZoom;
		label.setPosition(point);
		return label;
	}

	/** Realigns every label on the stage with its tile. */
	public void setupUi() {
		recalculatePositions(view);
	}

	/** Aligns the label with its tile, putting it back on the stage if it was removed. */
	public void setupUi(PyramideTileImage label) {
		// stage is null until setLabel has run.
		if (label.getStage() == null) stage.addActor(label);
		label.scale = view.mapZoom;
		label.recalculateCoords();
	}

	public void recalculatePositions(GenericMapView mapView) {
		for (PyramideTileImage label : labels) {
			// Uses the given view's zoom, which need not be this pool's view.
			label.scale = mapView.mapZoom;
			label.recalculateCoords();
		}
	}
}
