/*
 * One restart lambda shared by several composables. The selector $i picks which screen, dialog or
 * card to call again, and the two stored objects are cast to that call's parameter types. Compose
 * invokes it with a Composer and an Integer. Every branch ORs 1 into the stored flags, runs them
 * through updateChangedFlags, calls the matching composable again and returns Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSwitchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 6 each map to one composable, and any other value
     * falls through to screenContent.
     */
    public final int $i;
    /**
     * The runtime types of these two slots depend on $i. For example, with $i equal to 3 this slot
     * holds CallStats and $onClear$inlined holds a Modifier.
     */
    public final Object $callLog$inlined;
    public final Object $onClear$inlined;
    public final int $$changed;

    /**
     * The argument order differs from the other constructor: here the first int is the change
     * flags and the second is the selector.
     */
    public ComposableSwitchLambda(int i, int i2, Object i3, Object invoke) {
        this.$i = i2;
        this.$callLog$inlined = i3;
        this.$onClear$inlined = invoke;
        this.$$changed = i;
    }

    /**
     * The action comes first and goes into $onClear$inlined, and the other object into
     * $callLog$inlined. Then come the flags and finally the selector.
     */
    public ComposableSwitchLambda(Function0 action, Object obj, int changed, int i) {
        this.$i = i;
        this.$onClear$inlined = action;
        this.$callLog$inlined = obj;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch ($i) {
            case 0: {
                // The Integer argument is only unboxed and its value is discarded. The stored
                // flags, not this argument, feed the repeated call.
                changed.intValue();
                // ORing in 1 sets the lowest flag bit before updateChangedFlags rewrites the flags
                // for the restarted call.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppUtilsKt.guardScreen((ContactViewModel) $callLog$inlined, (Function0) $onClear$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DialogsKt.buildDialog((Function0) $onClear$inlined, (Function0) $callLog$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AddCallScreenKt.addCallScreen((CallViewModel) $callLog$inlined, (Function0) $onClear$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomeScreenKt.StatsCard((CallStats) $callLog$inlined, (Modifier) $onClear$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // For confirmationDialog, the $callLog$inlined slot holds a one-argument callback
                // rather than a model.
                Function1 callback = (Function1) $callLog$inlined;
                ConfirmationDialogKt.confirmationDialog((Function0) $onClear$inlined, callback, composer, $changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReportScreenKt.chartCard((String) $callLog$inlined, (Function3) $onClear$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
            case 6: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReportScreenKt.reportScreen((ReportViewModel) $callLog$inlined, (Function0) $onClear$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
            // Any selector outside 0 to 6 lands here. It calls screenContent with the action first
            // and the ScreenModel second.
            default: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenContentKt.screenContent((Function0) $onClear$inlined, (ScreenModel) $callLog$inlined, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
