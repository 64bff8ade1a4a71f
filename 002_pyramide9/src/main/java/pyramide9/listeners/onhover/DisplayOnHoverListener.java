/*
 * Unhides a PyramideHoverOverlayImage when the pointer enters the actor this listens on; it
 * overrides only enter, so hiding the image again is left to another listener such as
 * HideOnUnhoverListener.
 */
package pyramide9.listeners.onhover;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pyramide9.preui.elements.PyramideHoverOverlayImage;

/**
 * Shows the overlay image while the pointer enters it.
 */
public class DisplayOnHoverListener extends InputListener {
	private final PyramideHoverOverlayImage image;

	public DisplayOnHoverListener(PyramideHoverOverlayImage image) {
		this.image = image;
	}

	@Override
	public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		image.setHidden(false);
	}
}
