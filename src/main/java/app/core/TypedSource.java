package app.core;

import com.google.crypto.tink.util.Bytes;

/**
 * Pairs a source with a Bytes context, both fixed at construction and not checked for
 * null.
 */
public final class TypedSource extends SourceBase {
    public final SourceObject source;
    public final Bytes context;

    public TypedSource(SourceObject source, Bytes context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public final Bytes getContext() {
        return this.context;
    }

    @Override
    public final SourceRef getSource() {
        return this.source;
    }
}
