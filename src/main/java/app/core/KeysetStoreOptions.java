/*
 * Mutable holder of keyset storage settings; all fields are public, start null and are set by the
 * caller.
 */
package app.core;

import android.content.Context;

/**
 * Where a keyset is kept in shared preferences (the keyset's name and the preference file, null for
 * the default one), and the keyset manager it is kept for.
 */
public final class KeysetStoreOptions {
    public Context context;
    public String keysetName;
    public String prefFileName;
    public Object manager;
}
