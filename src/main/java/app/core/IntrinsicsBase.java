package app.core;

/**
 * Abstract class that adds no members of its own (kotlin.jvm.internal.Intrinsics cannot be
 * subclassed).
 */
public abstract class IntrinsicsBase {
}
