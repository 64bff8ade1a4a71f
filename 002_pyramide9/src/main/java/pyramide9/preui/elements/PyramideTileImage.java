/*
 * A map-placed image that takes its stage coordinates from a map view. The map Point is converted
 * by the view and multiplied by the view's zoom, and this runs again on every draw, so changes to
 * the position, the zoom or the scale field show up on the next frame.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.mvc.views.GenericMapView;
import pyramide9.objects.movement.Point;

public class PyramideTileImage extends PyramideImage {

    private GenericMapView view;
    public Point position;
    public float scale = 1.0f;

    public PyramideTileImage(TextureRegion region, Pixmap setPicture, Point setPosition, GenericMapView setView) {
        super(region, setPicture);
        view = setView;
        position = setPosition;
    }

    /**
     * Both axes use the same mapZoom factor, so a zoom of 2 doubles the distance from the stage
     * origin.
     */
    public void recalculateCoords() {
        // this normalizes "normal" map positions (e.g. 0-12) to their drawn
        // coordinates (up to the size of the image), then scaled up.
        setX(view.getPositionStageCoordX(position)*view.mapZoom);
        setY(view.getPositionStageCoordY(position)*view.mapZoom);
        // The public scale field is only applied here, so writing it directly takes effect at the
        // next draw.
        setScale(scale);
    }

    public void setPosition(Point position) {
        this.position = position;
        recalculateCoords();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Recomputing before each draw keeps the image aligned when the view's zoom changes
        // without anyone calling setPosition.
        recalculateCoords();
        super.draw(batch, parentAlpha);
    }
}
