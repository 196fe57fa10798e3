package app.core;

import com.google.crypto.tink.util.Bytes;

/**
 * A source paired with the identifier it is read under.
 */
public abstract class SourceBase {
    public abstract Bytes getContext();

    public abstract SourceRef getSource();
}
