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

    public ListenerDisposable(int i, Object obj, Object obj2) {
        this.id = i;
        this.source = obj;
        this.target = obj2;
    }

    @Override
    public final void dispose() {
        // Undoes the registration matching the id when the effect leaves composition.
        switch (this.id) {
            case 0:
                ((NavBackStackEntry) this.source).getLifecycle().removeObserver((LifecycleObserver) this.target);
                return;
            default:
                // Reads the list at dispose time, so items added since composition are released as
                // well.
                List<NavBackStackEntry> iterable = (List<NavBackStackEntry>) ((State) this.source).getValue();
                Object obj = this.target;
                for (NavBackStackEntry obj2 : iterable) {
                    ((ComposeNavigator) obj).onTransitionComplete(obj2);
                }
                return;
        }
    }
}
