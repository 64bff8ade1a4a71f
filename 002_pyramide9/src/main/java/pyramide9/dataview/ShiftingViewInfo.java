package pyramide9.dataview;

import java.util.ArrayList;

import pyramide9.objects.DataNode;

/**
 * Frames shown one after another, each for frameDelay seconds, drawn at scale.
 */
public class ShiftingViewInfo extends DataNode {
	public ArrayList<ViewInfo> frames = new ArrayList<>();
	public float frameDelay;
	/**
	 * Scale 1 draws frames at their own size unless set.
	 */
	public float scale = 1;
}
