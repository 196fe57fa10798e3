/*
 * Defaults for insets wrappers: report nothing consumed, return the same host when asked to
 * consume, and report no stable insets.
 */
package app.core;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the insets implementations backed by platform insets: nothing consumed, nothing stable,
 * until a subclass reads them from the platform.
 */
public abstract class InsetsCompatBase {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public InsetsCompatBase(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public boolean isConsumed() {
        return false;
    }

    /**
     * Returns host itself rather than a new object, so consuming changes nothing.
     */
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return this.host;
    }

    public WindowInsetsCompat consumeStableInsets() {
        return this.host;
    }

    public Insets getStableInsets() {
        // Insets.NONE is zero on every side.
        return Insets.NONE;
    }
}
