package app.core;

public final class LifecycleEvents {
    public static LifecycleEvent upFrom(LifecycleState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Dispatch is on ordinal, so reordering the LifecycleState constants changes the result.
        switch (state.ordinal()) {
            case 1:
                return LifecycleEvent.ON_CREATE;
            case 2:
                return LifecycleEvent.ON_START;
            case 3:
                return LifecycleEvent.ON_RESUME;
            // States with no upward event give null, and callers must handle that.
            default:
                return null;
        }
    }

    public static LifecycleEvent downFrom(LifecycleState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            case 2:
                return LifecycleEvent.ON_DESTROY;
            case 3:
                return LifecycleEvent.ON_STOP;
            case 4:
                return LifecycleEvent.ON_PAUSE;
            default:
                // States with no downward event also give null.
                return null;
        }
    }
}
