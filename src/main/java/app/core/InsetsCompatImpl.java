/*
 * A window-insets wrapper that forwards the consumed check and the consume calls to the platform
 * WindowInsets it holds. It wraps their results back into WindowInsetsCompat and caches the stable
 * insets the first time they are read.
 */
package app.core;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public abstract class InsetsCompatImpl extends InsetsCompatBase {

    /**
     * Null until getStableInsets first runs. After that it holds the stable insets read from the
     * platform object.
     */
    public Insets stableInsetsCache;

    public InsetsCompatImpl(WindowInsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        this.stableInsetsCache = null;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        // Each consume call returns a new compat object built from the platform result. The null
        // argument gives that object no view to work from.
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public final Insets getStableInsets() {
        // Built only on the first call. Every later call returns the same Insets object.
        if (this.stableInsetsCache == null) {
            // Record stable insets for later use.
            this.stableInsetsCache = Insets.of(this.platformInsets.getStableInsetLeft(),
                    this.platformInsets.getStableInsetTop(),
                    this.platformInsets.getStableInsetRight(),
                    this.platformInsets.getStableInsetBottom());
        }
        return this.stableInsetsCache;
    }
}
