package app.core;

/**
 * Abstract subclass of Intrinsics that adds no members of its own.
 */
public abstract class IntrinsicsBase extends Intrinsics {
}
