/*
 * Adapts a Function0 action into a two-argument composable callback. invoke picks one of three
 * content functions by variant and calls it with the action, the Composer and refreshed change
 * flags, then returns Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final int variant;
    public final Function0 action;
    public final int changedFlags;

    public ComposableLambdaWrapper(int changedFlags, int variant, Function0 clickAction) {
        this.variant = variant;
        this.action = clickAction;
        this.changedFlags = changedFlags;
    }

    @Override // app.core.Function2
    public final Object invoke(Object composer, Object changed) {
        // Variant 0 shows AboutDialog, 1 shows ActionContent, and any other value shows
        // ActionPanel.
        switch (this.variant) {
            case 0:
                ((Integer) changed).intValue();
                // The stored flags, with bit 0 set, go through updateChangedFlags before reaching
                // the content function; the changed argument is only unboxed and its value is not
                // used.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppScreens.INSTANCE.AboutDialog(this.action, (Composer) composer, flags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CoreFunctions.ActionContent(this.action, (Composer) composer, flags2);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CoreFunctions.ActionPanel(this.action, (Composer) composer, flags3);
                return Unit.INSTANCE;
        }
    }
}
