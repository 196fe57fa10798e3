package app.core;

/**
 * Owner of a DelayedRunnable; declares nothing.
 */
public interface RunnableOwner {
}
