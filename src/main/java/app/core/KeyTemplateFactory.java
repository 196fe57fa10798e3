/*
 * Pairs a type URL in bytes with its options; both are final and set once at construction.
 */
package app.core;

import com.google.crypto.tink.util.Bytes;

/**
 * Parses keys stored under typeUrl with the given options.
 */
public final class KeyTemplateFactory {
    public final Bytes typeUrl;
    public final KeyTemplateOptions options;

    public KeyTemplateFactory(Bytes typeUrl, KeyTemplateOptions options) {
        this.typeUrl = typeUrl;
        this.options = options;
    }
}
