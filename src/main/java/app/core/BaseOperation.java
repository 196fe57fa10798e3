package app.core;

/**
 * Base of EmptyOperation; declares nothing.
 */
public abstract class BaseOperation {
}
