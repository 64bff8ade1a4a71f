package pyramide9.objects;

import pyramide9.slick2d.util.Log;

/**
 * Holds the current mode, one of the names in its ModeList.
 */
public class ModeSelector {
	private final ModeList modes;
	/**
	 * Null until the first valid switchMode, so inMode is false for every mode until then.
	 */
	private String currentMode;

	public ModeSelector(ModeList setModes) {
		modes = setModes;
	}

	/** Switches to a mode of the list; an unknown mode is logged and ignored. */
	public void switchMode(String toMode) {
		if (!modes.contains(toMode)) {
			Log.error("Unknown mode: " + toMode);
			return;
		}
		currentMode = toMode;
	}

	public boolean inMode(String mode) {
		// Called on mode, so a null mode throws.
		return mode.equals(currentMode);
	}
}
