package pyramide9.mvc.controllers;

/**
 * A part of a controller that can be invoked on its own, e.g. from a button.
 */
public interface PyramideSubController {
	void invoke();
}
