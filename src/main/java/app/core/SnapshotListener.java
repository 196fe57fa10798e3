package app.core;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

/**
 * Keeps an entry in the visible list while it is started: added on ON_START (at once when
 * immediate), removed on ON_STOP.
 */
public final class SnapshotListener implements LifecycleEventObserver {
    public final SnapshotStateList listeners;
    public final NavBackStackEntry state;
    public final boolean immediate;

    public SnapshotListener(SnapshotStateList listeners, NavBackStackEntry state, boolean immediate) {
        this.listeners = listeners;
        this.state = state;
        this.immediate = immediate;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (this.immediate && !this.listeners.contains(this.state)) {
            this.listeners.add(this.state);
        }
        if (event == Lifecycle.Event.ON_START && !this.listeners.contains(this.state)) {
            this.listeners.add(this.state);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            this.listeners.remove(this.state);
        }
    }
}
