package pyramide9.objects.movement;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class ActorContainer extends ArrayList<Actor> { // container for actors to simplify the clearing up
	@Override
	public void clear() {
		// Each actor is detached from its stage before the list forgets it, so clearing also takes
		// them off screen.
		for (Actor o : this) o.remove();
		super.clear();
	}

}
