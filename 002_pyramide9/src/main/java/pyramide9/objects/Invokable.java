package pyramide9.objects;

/**
 * Something that can be triggered, e.g. by an InvokeListener.
 */
public interface Invokable {
	void invoke();
}
