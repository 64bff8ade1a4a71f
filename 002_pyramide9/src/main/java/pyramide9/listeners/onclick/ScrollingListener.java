/*
 * Scrolls a map view while the right or middle mouse button is held and dragged, passing each drag
 * step's movement to doScroll.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pyramide9.mvc.views.GenericMapView;

public class ScrollingListener extends InputListener {

    private float scrollFromX, scrollFromY;
    private final GenericMapView mapView;
    public boolean scrolling;

    public ScrollingListener(GenericMapView mapView) {
        super();
        this.mapView = mapView;
        scrollFromX = 0;
        scrollFromY = 0;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only right and middle mouse buttons start a scroll; returning true keeps the
        // drag and up events coming to this listener.
        if (button != Buttons.MIDDLE && button != Buttons.RIGHT) return false;
        scrolling = true;
        scrollFromX = x;
        scrollFromY = y;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (scrolling) {
            // Passes the previous position minus the current one, then moves the anchor, so each
            // call gets only the latest step. For example, dragging x from 100 to 90 scrolls by
            // 10.
            mapView.doScroll(scrollFromX - x, scrollFromY - y);
            scrollFromX = x;
            scrollFromY = y;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releasing the left button leaves scrolling on.
        if (button == Buttons.MIDDLE || button == Buttons.RIGHT) scrolling = false;
    }
}
