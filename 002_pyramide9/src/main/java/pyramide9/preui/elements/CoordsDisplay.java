package pyramide9.preui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pyramide9.preui.UiManager;

/**
 * Shows the pointer's screen coordinates (y up), refreshed every frame.
 */
public class CoordsDisplay extends Label {
	public CoordsDisplay() {
		super("", UiManager.instance().skin());
	}

	public void recalculate() {
		// Input y counts down from the top; flipping gives y up, so row 0 of a 600-high window
		// reads 599.
		setText(Gdx.input.getX() + ", " + (Gdx.graphics.getHeight() - 1 - Gdx.input.getY()));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		recalculate();
	}
}
