/*
 * Maps a Lifecycle.State to the event that moves one step up from it, or to the event that moves
 * one step down out of it. Returns null when no such step exists.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEvents {
    public static Lifecycle.Event upFrom(Lifecycle.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Dispatch is on ordinal, so reordering the Lifecycle.State constants changes the result.
        switch (state.ordinal()) {
            case 1:
                return Lifecycle.Event.ON_CREATE;
            case 2:
                return Lifecycle.Event.ON_START;
            case 3:
                return Lifecycle.Event.ON_RESUME;
            // DESTROYED and RESUMED have no upward event, so they fall through to null.
            default:
                return null;
        }
    }

    /**
     * CREATED gives ON_DESTROY, STARTED gives ON_STOP and RESUMED gives ON_PAUSE. DESTROYED and
     * INITIALIZED give null.
     */
    public static Lifecycle.Event downFrom(Lifecycle.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            case 2:
                return Lifecycle.Event.ON_DESTROY;
            case 3:
                return Lifecycle.Event.ON_STOP;
            case 4:
                return Lifecycle.Event.ON_PAUSE;
            default:
                return null;
        }
    }
}
