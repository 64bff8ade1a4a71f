package pyramide9.preui.processors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayDeque;

import pyramide9.dataview.AnimationViewInfo;
import pyramide9.dataview.loaders.AnimationViewInfoLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.movement.Point;
import pyramide9.preui.elements.PyramideAnimation;

/**
 * Reuses a fixed set of animation actors, oldest first. Any removal of one from its parent (also
 * the one Group.addActor does before adding) puts it at the back of the queue.
 */
public class AnimationLabelPool {
	public float mapZoom = 1.0f;
	private final ArrayDeque<PyramideAnimation> queue = new ArrayDeque<>();
	private PyramideAnimation activeLabel;
	private NodeContainer<AnimationViewInfo> animations;

	public AnimationLabelPool(int size) {
		// Built ahead of time; once the queue runs dry, setLabel makes new actors instead of
		// failing.
		for (int i = 0; i < size; i++) queue.add(newLabel());
	}

	private PyramideAnimation newLabel() {
		PyramideAnimation label = new PyramideAnimation(null, false);
		// Lets the label put itself back in this pool when it is removed from its parent.
		label.masterPool = this;
		return label;
	}

	/**
	 * Starts the animation with this code (from data/animation) on the stage. It is placed at the
	 * tile counted in frame sizes from the stage origin, zoomed; map views then move it exactly.
	 */
	public void setLabel(Stage stage, String code, Point position) {
		// The animation data is loaded on the first setLabel, not in the constructor.
		if (animations == null) animations = new AnimationViewInfoLoader("data/animation/*").load();
		PyramideAnimation label = queue.isEmpty() ? newLabel() : queue.poll();
		// Drops actions left over from the label's previous use.
		label.clearActions();
		label.setAnimation(animations.getByCode(code).animation);
		label.setVisible(true);
		// Frame 0 gives the tile size: a 32x32 frame at tile (3, 2) with zoom 2 lands at (192,
		// 128).
		TextureRegion frame = label.animation.getKeyFrame(0);
		label.setPosition(position.x * frame.getRegionWidth() * mapZoom, position.y * frame.getRegionHeight() * mapZoom);
		stage.addActor(label);
		activeLabel = label;
	}

	/** The animation started by the last setLabel. */
	public PyramideAnimation getActiveLabel() {
		return activeLabel;
	}

	/** Ends a finished animation: it leaves the stage and goes back to the pool. */
	public void removeLabel(PyramideAnimation label) {
		// The removal itself queues the label again; nothing else is needed here.
		label.remove();
	}

	public void returnLabel(PyramideAnimation label) {
		// The contains check keeps a label from being queued twice.
		if (!queue.contains(label)) queue.add(label);
	}
}
