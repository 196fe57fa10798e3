/*
 * Holds only the parameters class, as a raw Class fixed at construction.
 */
package app.core;

/**
 * Serializes parameters of parametersClass.
 */
public final class KeyManagerWrapper {
    public final Class parametersClass;

    public KeyManagerWrapper(Class parametersClass) {
        this.parametersClass = parametersClass;
    }
}
