package pyramide9.listeners.onhover;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pyramide9.preui.elements.PyramideHoverOverlayImage;

/**
 * Hides the overlay image when the pointer leaves it for an actor outside it.
 */
public class HideOnUnhoverListener extends InputListener {
	private final PyramideHoverOverlayImage image;

	public HideOnUnhoverListener(PyramideHoverOverlayImage image) {
		this.image = image;
	}

	@Override
	public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		// Moving to one of the image's own children keeps it shown. A null target means the
		// pointer left for no actor, which hides it.
		if (toActor == null || !toActor.isDescendantOf(image)) image.setHidden(true);
	}
}
