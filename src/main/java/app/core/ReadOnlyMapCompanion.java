package app.core;

/**
 * Companion of ReadOnlyMap; declares nothing.
 */
public final class ReadOnlyMapCompanion {
}
