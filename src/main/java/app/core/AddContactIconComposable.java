/*
 * A singleton composable lambda that draws the default Material "add" icon with a fixed content
 * description. Compose calls it with a Composer and an int of change flags, and it always returns
 * Unit.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddContactIconComposable implements Function2 {

    public static final AddContactIconComposable INSTANCE = new AddContactIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two flag bits equal 2, no inputs changed. If the composer also allows
        // skipping, the whole group is skipped instead of emitting the icon again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(730045515, intValue, -1, "com.jalnedex.callhelper.ui.screen.ComposableSingletons$GuardScreenKt.lambda-4.<anonymous> (GuardScreen.kt:121)");
            }
            // The trailing 48 and 12 are the changed and default masks passed through to the icon
            // call, alongside the null and 0L arguments.
            ComposeBridge.Icon(AddKt.getAdd(Icons.INSTANCE.getDefault()), "添加重点联系人", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
