package pyramide9.mvc.models;

/**
 * A part of a model that can be processed on its own, e.g. from a button.
 */
public interface PyramideSubModel {
	void process();
}
