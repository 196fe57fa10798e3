/*
 * Static-initializer setup for Tink deterministic AEAD. It first builds a map from primitive class
 * to factory, which rejects a second factory for the same primitive. It then performs the registry
 * calls. Any GeneralSecurityException from registration is rethrown as
 * ExceptionInInitializerError.
 */
package app.core;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.proto.RegistryConfig;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class PrimitiveKeyManagerRegistry {
    public static final int registrationVal;

    // Registers the wrapper and, unless only FIPS primitives may be used, the key manager on class load.
    static {
        registrationVal = 0;
        PrimitiveFactory[] factories = {new PrimitiveFactory(DeterministicAead.class, 6)};
        HashMap map = new HashMap<>();
        PrimitiveFactory factory = factories[0];
        boolean containsKey = map.containsKey(factory.primitiveClass);
        Class primitiveClass = factory.primitiveClass;
        if (containsKey) {
            String message = new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    .append(primitiveClass.getCanonicalName()).toString();
            throw new IllegalArgumentException(message);
        }
        map.put(primitiveClass, factory);
        Class firstPrimitive = factories[0].primitiveClass;
        Collections.unmodifiableMap(map);
        int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
        try {
            if (false) {
                throw (GeneralSecurityException) null;
            }
            DeterministicAeadWrapper.register();
            // The wrapper is always registered; the key manager is registered only when
            // Tink is not restricted to FIPS primitives.
            if (!TinkFipsUtil.useOnlyFips()) {
                PrimitiveFactory[] keyFactories = {new PrimitiveFactory(DeterministicAead.class, 6)};
                // Passing true lets the registry create new AES-SIV keys as well as use existing
                // ones.
                AesSivKeyManager.register(true);
            }
        } catch (GeneralSecurityException e) {
            // This makes class initialization fail, so later uses of the class throw
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }
}
