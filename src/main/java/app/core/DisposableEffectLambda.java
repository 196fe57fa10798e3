package app.core;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

// Registers a listener on the state while the effect is active and removes it on dispose
public final class DisposableEffectLambda extends ArityLambda implements OneArgFunction {
    public final CallHelperState state;
    public final boolean immediate;
    public final SnapshotStateList listeners;

    public DisposableEffectLambda(SnapshotStateList listeners, CallHelperState state, boolean immediate) {
        super(1);
        this.state = state;
        this.immediate = immediate;
        this.listeners = listeners;
    }

    @Override
    public final Object invoke(Object argument) {
        DisposableEffectScope scope = (DisposableEffectScope) argument;
        CallHelperState state = this.state;
        boolean immediate = this.immediate;
        SnapshotStateList listeners = this.listeners;
        SnapshotListener listener = new SnapshotListener(listeners, state, immediate);
        state.listeners.add(listener);
        return new ListenerDisposer(0, state, listener);
    }
}
