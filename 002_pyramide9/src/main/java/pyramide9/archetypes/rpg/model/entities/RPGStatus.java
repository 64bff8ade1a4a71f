package pyramide9.archetypes.rpg.model.entities;

import pyramide9.archetypes.rpg.model.TimerProcessable;
import pyramide9.objects.Node;

/**
 * A timed status (e.g. "shield"); each processTimer takes one turn off, and it is over at 0.
 */
public class RPGStatus extends Node implements TimerProcessable {
	public int timeLeft;
	public boolean isOver;

	public RPGStatus(String setCode, int duration) {
		code = setCode;
		timeLeft = duration;
		// A duration of zero or less is over from the start.
		isOver = duration <= 0;
	}

	@Override
	public void processTimer() {
		timeLeft--;
		// <= keeps the status over when calls continue past 0.
		if (timeLeft <= 0) {
			isOver = true;
		}
	}
}
