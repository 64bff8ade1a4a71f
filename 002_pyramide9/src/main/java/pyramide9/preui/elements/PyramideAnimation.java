/*
 * Actor that plays an Animation from its own timer. stateTime advances only while its own
 * isVisible flag is set. When the animation finishes, the actor hands itself back to its pool
 * through removeLabel, or removes itself when it has no pool.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pyramide9.preui.processors.AnimationLabelPool;

public class PyramideAnimation extends Actor {
	public Animation animation;
	public AnimationLabelPool masterPool;
	public boolean isVisible;
	float stateTime;
	private boolean isLooped;


	public PyramideAnimation(Animation animation, boolean isLooped) {
		masterPool = null;
		this.isVisible = true;
		this.stateTime = 0;
		this.isLooped = false;
		if (animation != null) {
			setAnimation(animation);
		} else {
			this.animation = null;
		}
		this.isLooped = isLooped;
	}

	public final void setAnimation(Animation animation) {
		stateTime = 0;
		this.animation = animation;
	}

	@Override
	public void setVisible(boolean b) {
		this.isVisible = b;
	}

	@Override
	public void act(float delta) {
		if (isVisible) {
			super.act(delta);
			this.stateTime += delta;
			if (animation.isAnimationFinished(stateTime)) {
				if (masterPool != null) masterPool.removeLabel(this);
				else remove();
			}
		}
	}

	@Override
	public boolean remove() {
		// Returns itself to the pool before detaching from the stage.
		if (masterPool != null) masterPool.returnLabel(this);
		return super.remove();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isVisible) {
			TextureRegion frame = animation.getKeyFrame(stateTime, isLooped);
			batch.draw(frame, this.getX(), this.getY(), frame.getRegionWidth(), frame.getRegionHeight());
		}
	}
}
