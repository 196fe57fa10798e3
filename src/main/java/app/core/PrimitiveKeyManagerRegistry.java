package app.core;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Runs its registration once, when the class is first loaded.
 */
public abstract class PrimitiveKeyManagerRegistry {
    public static final int registrationVal;

    // Registers the wrapper and, unless the restricted mode flag is set, the key manager on class load.
    static {
        registrationVal = 0;
        PrimitiveFactory[] factories = {new PrimitiveFactory(RegisteredPrimitive.class, 6)};
        HashMap map = new HashMap<>();
        PrimitiveFactory factory = factories[0];
        boolean containsKey = map.containsKey(factory.primitiveClass);
        Class primitiveClass = factory.primitiveClass;
        // A second factory for the same primitive class is rejected with IllegalArgumentException.
        if (containsKey) {
            String message = CoroutineScopeFactory.appendClassName(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive "));
            throw new IllegalArgumentException(message);
        }
        map.put(primitiveClass, factory);
        Class firstPrimitive = factories[0].primitiveClass;
        Collections.unmodifiableMap(map);
        int configNameField = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            if (false) {
                throw (GeneralSecurityException) null;
            }
            KeyRegistry.registerWrapper(WrapperHolder.WRAPPER);
            // The wrapper is always registered; the key manager is registered only when
            // RestrictedMode.enabled is false.
            if (!RestrictedMode.enabled.get()) {
                Object shared = KeyManagerImpl.DEFAULT;
                PrimitiveFactory[] keyFactories = {new PrimitiveFactory(RegisteredPrimitive.class, 6)};
                KeyRegistry.registerKeyManager(new KeyManagerImpl(KeyProto.class, keyFactories, 6), true);
            }
        } catch (GeneralSecurityException e) {
            // A registration failure becomes ExceptionInInitializerError, which leaves this class
            // unusable for the rest of the process.
            throw new ExceptionInInitializerError(e);
        }
    }
}
