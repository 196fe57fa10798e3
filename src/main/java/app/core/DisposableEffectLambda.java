/*
 * Effect body for a disposable effect tied to a navigation back stack entry. Each invocation
 * builds a SnapshotListener from the captured list, entry and flag, and attaches it to the entry's
 * lifecycle. It then returns a ListenerDisposable that holds the same entry and listener.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Registers a listener on the state while the effect is active and removes it on dispose
public final class DisposableEffectLambda extends Lambda implements Function1 {
    public final NavBackStackEntry state;
    public final boolean immediate;
    public final SnapshotStateList listeners;

    public DisposableEffectLambda(SnapshotStateList listeners, NavBackStackEntry state, boolean immediate) {
        // Arity 1: invoke takes the DisposableEffectScope as its only argument.
        super(1);
        this.state = state;
        this.immediate = immediate;
        this.listeners = listeners;
    }

    @Override
    public final Object invoke(Object argument) {
        DisposableEffectScope scope = (DisposableEffectScope) argument;
        NavBackStackEntry state = this.state;
        boolean immediate = this.immediate;
        SnapshotStateList listeners = this.listeners;
        SnapshotListener listener = new SnapshotListener(listeners, state, immediate);
        state.getLifecycle().addObserver(listener);
        // A new listener is created on each invocation, so every effect run pairs exactly one
        // observer with the disposable that holds it.
        return new ListenerDisposable(0, state, listener);
    }
}
