package pyramide9.processors.groovy;

import groovy.lang.Binding;

import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * Runs scripts against one shared binding, the scripts' context; the processor itself is bound as
 * "processor" so scripts can call its methods.
 */
public class GroovyProcessor {
	/**
	 * One binding reused across runs, so variables a script sets stay visible to later scripts.
	 */
	protected final Binding binding = new Binding();

	public Binding getBinding() {
		return binding;
	}

	/** Puts the processor's context values into the binding; variables set by others are kept. */
	public void bindValues() {
		binding.setVariable("processor", this);
	}

	/** Runs the script with the binding, first rebinding the context values if rebind is set. */
	public Object processScript(GroovyPyramideScript script, boolean rebind) {
		// Without rebind, the values bound last time are used even if the fields have changed
		// since.
		if (rebind) bindValues();
		script.setBinding(binding);
		return script.invoke();
	}
}
