package pyramide9.mvc.controllers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

import pyramide9.mvc.views.GenericMapView;

/**
 * Base input processor of a state: arrow keys scroll the map view, +/- and the mouse wheel zoom it
 * (when canBeZoomed). Input is ignored while the controller is not awake.
 */
public class PyramideController implements InputProcessor {
	/**
	 * Each zoom step multiplies or divides by 1.25, for example 1 to 1.25 to 1.5625, stopping at
	 * 2.5 going in and 0.35 going out.
	 */
	public static final float MIN_ZOOM = 0.35f, MAX_ZOOM = 2.5f, ZOOM_STEP = 1.25f;
	/** Scroll per arrow key press, in the units of GenericMapView.doScroll (1 = half a screen). */
	public static final float KEY_SCROLL = 0.25f;

	public GenericMapView mapView;
	public boolean canBeZoomed = false;
	public boolean isAwake = true;

	public void wake() {
		isAwake = true;
	}

	/**
	 * Zooms the map view to the amount (clamped), keeping the camera on the same spot of the map.
	 */
	public void setZoom(float amount) {
		if (!canBeZoomed || mapView == null) return;
		// The saved position is restored afterwards, so the same map spot stays centred whatever
		// setZoom does to the camera.
		Vector3 centre = mapView.mapCamera.position.cpy();
		mapView.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, amount)));
		mapView.mapCamera.position.set(centre);
		mapView.mapCamera.update();
		// The renderer gets the updated camera; otherwise it would keep drawing the old view.
		mapView.mapRenderer.setView(mapView.mapCamera);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Unhandled keys return false so other input processors can take them.
		if (!isAwake || mapView == null) return false;
		switch (keycode) {
			case Keys.LEFT:  mapView.doScroll(-KEY_SCROLL, 0); return true;
			case Keys.RIGHT: mapView.doScroll(KEY_SCROLL, 0); return true;
			case Keys.UP:    mapView.doScroll(0, KEY_SCROLL); return true;
			case Keys.DOWN:  mapView.doScroll(0, -KEY_SCROLL); return true;
			case Keys.PLUS:
			case Keys.EQUALS:
				// When zoom is off the zoom keys are left for other processors.
				if (!canBeZoomed) return false;
				setZoom(mapView.mapZoom * ZOOM_STEP);
				return true;
			case Keys.MINUS:
				if (!canBeZoomed) return false;
				setZoom(mapView.mapZoom / ZOOM_STEP);
				return true;
			default: return false;
		}
	}

	/** Wheel down (amount > 0) zooms out, wheel up zooms in. */
	@Override
	public boolean scrolled(int amount) {
		if (!isAwake || !canBeZoomed || mapView == null) return false;
		setZoom(amount > 0 ? mapView.mapZoom / ZOOM_STEP : mapView.mapZoom * ZOOM_STEP);
		return true;
	}

	@Override
	public boolean keyUp(int keycode) { return false; }

	@Override
	public boolean keyTyped(char character) { return false; }

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }
}
