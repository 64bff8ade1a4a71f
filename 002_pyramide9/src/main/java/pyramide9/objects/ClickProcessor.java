package pyramide9.objects;

/**
 * Something that does its work when processed.
 */
public interface ClickProcessor {
	/**
	 * Takes no input and returns nothing; the caller decides when it runs.
	 */
	void process();
}
