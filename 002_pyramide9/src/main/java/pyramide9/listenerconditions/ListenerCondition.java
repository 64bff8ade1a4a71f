package pyramide9.listenerconditions;

/**
 * Represents a condition which decides whether a particular listener will be added to an object.
 */
public interface ListenerCondition {
    /**
     * Whether the listener will be added or not
     */
    boolean isSatisfied();
}
