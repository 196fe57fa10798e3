/*
 * Composable function object that emits its label through ComposeBridge.Text, passing nulls and
 * zeros for every other text parameter.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable text of a menu item; id tells the call sites apart.
 */
public final class PhoneTextLambda implements Function2 {
    public final String label;
    public final int id;

    public PhoneTextLambda(String label, int id) {
        this.label = label;
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The text is skipped only when the changed flags mark the call as unchanged and the
        // composer is skipping; otherwise the label is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeBridge.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
