package pyramide9.archetypes.rpg.model;

/**
 * Something whose timers advance once per turn.
 */
public interface TimerProcessable {
	/**
	 * Called once per turn; each call advances timers by one step.
	 */
	void processTimer();
}
