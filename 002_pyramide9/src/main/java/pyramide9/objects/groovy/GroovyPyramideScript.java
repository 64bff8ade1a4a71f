package pyramide9.objects.groovy;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

/**
 * A Groovy snippet from the data files, parsed once (on first use, which keeps loading the data
 * quick) and run with whatever binding it is given.
 */
public class GroovyPyramideScript {
	/**
	 * One shell for every script, made on first use and shared across instances.
	 */
	private static GroovyShell shell;

	private final String code;
	private Script script;

	public GroovyPyramideScript(String code) {
		this.code = code;
	}

	private Script script() {
		if (shell == null) shell = new GroovyShell(GroovyPyramideScript.class.getClassLoader());
		// Parsed only once, so every later call uses the same Script object.
		if (script == null) script = shell.parse(code);
		return script;
	}

	public void setBinding(Binding binding) {
		// Replaces the Script's binding; it stays in place for later invoke calls.
		script().setBinding(binding);
	}

	/** Runs the script; returns the value of its last expression. */
	public Object invoke() {
		return script().run();
	}
}
