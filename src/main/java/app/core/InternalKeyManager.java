/*
 * Abstract description of one key type: subclasses supply the type URL, key material type and key
 * factory, while the map of primitive factories is fixed at construction.
 */
package app.core;

import com.google.crypto.tink.proto.KeyData;

import java.util.Map;

/**
 * The manager of one key type: its type URL, the primitives it makes (keyed by primitive class),
 * how it makes keys, and what kind of key material they are.
 */
public abstract class InternalKeyManager {
    public final Map<Class<?>, ?> primitiveFactories;

    protected InternalKeyManager(Map<Class<?>, ?> primitiveFactories) {
        this.primitiveFactories = primitiveFactories;
    }

    public abstract String getKeyType();

    public abstract KeyData.KeyMaterialType keyMaterialType();

    public abstract CreationHelper keyFactory();
}
