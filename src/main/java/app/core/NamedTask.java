package app.core;

/**
 * Subtype of TaskBase that declares no members of its own.
 */
public interface NamedTask extends TaskBase {
}
