/*
 * Holds only the type URL as bytes, final and fixed at construction.
 */
package app.core;

import com.google.crypto.tink.util.Bytes;

/**
 * Parses parameters stored under typeUrl.
 */
public final class KeyFactory2 {
    public final Bytes typeUrl;

    public KeyFactory2(Bytes typeUrl) {
        this.typeUrl = typeUrl;
    }
}
