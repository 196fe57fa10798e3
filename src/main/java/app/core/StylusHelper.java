/*
 * Passes a stylus handwriting flag straight to the given EditorInfo.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class StylusHelper {
    public static void setStylusHandwriting(EditorInfo info, boolean enabled) {
        info.setStylusHandwritingEnabled(enabled);
    }
}
