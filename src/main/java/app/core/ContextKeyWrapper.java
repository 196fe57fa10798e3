/*
 * A coroutine-context key that pairs a base key with an element function. When the base is itself
 * a wrapper, its stored base key is kept instead, so wrappers never nest.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextKeyWrapper implements CoroutineContext.Key {
    public final Lambda element;
    public final CoroutineContext.Key key;

    public ContextKeyWrapper(CoroutineContext.Key baseKey, Function1 element) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.element = (Lambda) element;
        this.key = baseKey instanceof ContextKeyWrapper ? ((ContextKeyWrapper) baseKey).key : baseKey;
    }
}
