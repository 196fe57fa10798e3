package app.core;

/**
 * Pairs a source with a KeyTemplateName context, both fixed at construction and not checked for
 * null.
 */
public final class TypedSource extends SourceBase {
    public final SourceObject source;
    public final KeyTemplateName context;

    public TypedSource(SourceObject sourceObject, KeyTemplateName keyTemplateName) {
        this.source = sourceObject;
        this.context = keyTemplateName;
    }

    @Override
    public final KeyTemplateName getContext() {
        return this.context;
    }

    @Override
    public final SourceRef getSource() {
        return this.source;
    }
}
