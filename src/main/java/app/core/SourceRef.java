package app.core;

/**
 * What a SourceBase reads from.
 */
public interface SourceRef {
}
