/*
 * Cleanup returned from a DisposableEffect, picking one of two actions by id when the effect is
 * disposed. Id 0 removes a lifecycle observer from a back-stack entry; any other id tells a
 * ComposeNavigator that the transition of each current entry is complete.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.List;

public final class ListenerDisposable implements DisposableEffectResult {
    public final int id;
    public final Object source;
    public final Object target;

    public ListenerDisposable(int id, Object source, Object target) {
        this.id = id;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.id) {
            case 0:
                ((NavBackStackEntry) this.source).getLifecycle().removeObserver((LifecycleObserver) this.target);
                return;
            default:
                // The list is read at dispose time, not when the effect was created, so it
                // reflects the latest state; an empty list does nothing.
                List<NavBackStackEntry> entries = (List<NavBackStackEntry>) ((State) this.source).getValue();
                Object navigator = this.target;
                for (NavBackStackEntry entry : entries) {
                    ((ComposeNavigator) navigator).onTransitionComplete(entry);
                }
                return;
        }
    }
}
