package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import pyramide9.objects.Node;
import pyramide9.preui.UiManager;

/**
 * A table with the UI skin (so text can be added directly) that can be filled with image buttons
 * linked to nodes: restartFilling, fillImageButton for each node, then complete.
 */
public class PyramideTable<T extends Node> extends Table {
	public final ArrayList<PyramideImageButton<T>> buttons = new ArrayList<>();

	public PyramideTable() {
		// With the skin set, plain strings can be added as labels.
		super(UiManager.instance().skin());
	}

	/** Drops the buttons of the previous filling. */
	public void restartFilling() {
		clearChildren();
		buttons.clear();
	}

	public PyramideImageButton<T> fillImageButton(TextureRegion image, T linkedObject) {
		// Not added to the table yet; complete or setVerticalList lays the buttons out.
		PyramideImageButton<T> button = new PyramideImageButton<>(image, linkedObject);
		buttons.add(button);
		return button;
	}

	/** Lays the filled buttons out in one row and shows the table. */
	public void complete() {
		clearChildren();
		// All buttons go in the current row, since row() is never called here.
		for (PyramideImageButton<T> button : buttons) add(button);
		setVisible(true);
	}

	/** Lays the filled buttons out one per row. */
	public void setVerticalList() {
		// Unlike complete, this leaves the table's visibility unchanged.
		clearChildren();
		for (PyramideImageButton<T> button : buttons) {
			add(button);
			row();
		}
	}
}
