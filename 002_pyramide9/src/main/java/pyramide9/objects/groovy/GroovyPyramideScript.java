package pyramide9.objects.groovy;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

/**
 * A Groovy snippet from the data files, parsed once and run with whatever binding it is given.
 */
public class GroovyPyramideScript {
	private static final GroovyShell SHELL = new GroovyShell(GroovyPyramideScript.class.getClassLoader());

	private final Script script;

	public GroovyPyramideScript(String code) {
		script = SHELL.parse(code);
	}

	public void setBinding(Binding binding) {
		script.setBinding(binding);
	}

	/** Runs the script; returns the value of its last expression. */
	public Object invoke() {
		return script.run();
	}
}
