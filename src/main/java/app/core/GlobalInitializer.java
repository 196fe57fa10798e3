package app.core;

/**
 * Default instance a CloneableNode is built from.
 */
public interface GlobalInitializer {
}
