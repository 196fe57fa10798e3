package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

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
                ((CallHelperState) this.source).listeners.removeListener((StateListener) this.target);
                return;
            default:
                // Reads the list at dispose time, so items added since composition are released as
                // well.
                List<CallHelperState> iterable = (List<CallHelperState>) ((State) this.source).getValue();
                Object obj = this.target;
                for (CallHelperState obj2 : iterable) {
                    ((EntryOwner) obj).getRegistry().release(obj2);
                }
                return;
        }
    }
}
