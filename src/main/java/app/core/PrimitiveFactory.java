/*
 * Holds a primitive class and an int kind, both fixed at construction; the class defines no
 * behaviour of its own.
 */
package app.core;

/**
 * Makes primitives of primitiveClass from a key; kind tells which key type it reads.
 */
public final class PrimitiveFactory {
    public final Class primitiveClass;
    public final int kind;

    public PrimitiveFactory(Class primitiveClass, int kind) {
        this.primitiveClass = primitiveClass;
        this.kind = kind;
    }
}
