/*
 * Holder of one key class, fixed at construction.
 */
package app.core;

/**
 * Serializes keys of keyClass.
 */
public final class PrimitiveBinding {
    public final Class keyClass;

    public PrimitiveBinding(Class keyClass) {
        this.keyClass = keyClass;
    }
}
