package pyramide9.dataview;

import com.badlogic.gdx.graphics.g2d.Animation;

import pyramide9.objects.DataNode;

/**
 * An animation cut from a sheet of frameColumns x frameRows frames, each shown frameDuration seconds.
 */
public class AnimationViewInfo extends DataNode {
	public Animation animation;
	public float frameDuration;
	/**
	 * A sheet of 4 columns x 2 rows gives 8 frames.
	 */
	public int frameColumns;
	public int frameRows;
}
