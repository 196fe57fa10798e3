package app.core;

import android.view.WindowInsets;

public abstract class InsetsCompatImpl extends InsetsCompatBase {

    public Insets stableInsetsCache;

    public InsetsCompatImpl(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        this.stableInsetsCache = null;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public InsetsCompat consumeSystemWindowInsets() {
        // The result is wrapped with no view attached.
        return InsetsCompat.fromWindowInsets(null, this.platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public InsetsCompat consumeStableInsets() {
        return InsetsCompat.fromWindowInsets(null, this.platformInsets.consumeStableInsets());
    }

    @Override
    public final Insets getStableInsets() {
        // Computed once from the platform insets and then reused. The consume methods return new
        // objects, and nothing here resets this cache.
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
