package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Objects;

import pyramide9.processors.groovy.GroovyProcessor;

/**
 * Binds an object to a variable of the processor's Groovy binding
 * (the "context" of the scripts) when changed.
 * @param <T> The class of an object to be set
 */
public class GroovyContextSetListener<T> extends ChangeListener {

    private final GroovyProcessor processor;
    private final T bindObject;
    private final String bindCode;

    /**
     * bindCode is the binding variable name; a later set with the same name replaces the earlier
     * object.
     */
    public GroovyContextSetListener(GroovyProcessor processor, T bindObject, String bindCode) {
        this.processor = processor;
        this.bindObject = bindObject;
        this.bindCode = bindCode;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {
        // Fails when the processor has no binding yet.
        Objects.requireNonNull(processor.getBinding());
        processor.getBinding().setVariable(bindCode, bindObject);
    }
}
