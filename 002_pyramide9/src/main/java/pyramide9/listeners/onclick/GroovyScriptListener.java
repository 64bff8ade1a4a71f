/*
 * Runs Groovy code on each change event. The code is either a script compiled once from a source
 * string or a GroovyPyramideScript handed to a GroovyProcessor.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.processors.groovy.GroovyProcessor;

public class GroovyScriptListener extends ChangeListener {
    private Script script = null;
    private GroovyPyramideScript pyramideScript = null;
    public Binding binding;
    public GroovyProcessor processor = null;

    /**
     * The code is parsed here, once, with element bound as a variable. A syntax error throws at
     * construction, and the binding persists across runs.
     */
    public GroovyScriptListener(String code, Object element) {
        binding = new Binding();
        binding.setVariable("element", element);
        GroovyShell shell = new GroovyShell(binding);
        script  = shell.parse(code);
        script.setBinding(binding);
    }

    public GroovyScriptListener(GroovyProcessor processor, GroovyPyramideScript invokeEffectScript) {
        this.processor = processor;
        this.pyramideScript = invokeEffectScript;
    }


    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // A null processor marks the string mode.
        if (processor == null) {
            script.run();
        } else {
            processor.processScript(this.pyramideScript, false);
        }
    }
}
