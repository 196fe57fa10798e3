package app.core;

public final class ContextKeyWrapper implements ContextKey {
    public final LambdaBase element;
    public final ContextKey key;

    public ContextKeyWrapper(ContextKey baseKey, ValueCallback element) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.element = (LambdaBase) element;
        // Wrapping a wrapper stores that wrapper's base key, so the key never nests and always
        // refers to a non-wrapper key.
        this.key = baseKey instanceof ContextKeyWrapper ? ((ContextKeyWrapper) baseKey).key : baseKey;
    }
}
