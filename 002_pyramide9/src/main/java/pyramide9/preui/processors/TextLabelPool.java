package pyramide9.preui.processors;

import java.util.ArrayList;

import pyramide9.preui.elements.PyramideLabel;

/**
 * Text labels made ahead of time, so that a view can show short texts without building labels
 * while it runs.
 */
public class TextLabelPool {
	public final ArrayList<PyramideLabel> labels = new ArrayList<>();

	public TextLabelPool(int size) {
		// Labels start with empty text; size sets how many are made.
		for (int i = 0; i < size; i++) labels.add(new PyramideLabel(""));
	}
}
