/*
 * Draws the auto-mirrored filled back arrow, tinted with the theme's onPrimary color, as a
 * composable lambda kept in one shared singleton instance. Every use passes the same instance, so
 * no new lambda is allocated per composition.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable instance = new BackIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // When the low two bits of $changed equal 2, no input changed, so the group is skipped if
        // the composer allows skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-904004152, $changed, -1, "com.jalnedex.callhelper.ui.screen.ComposableSingletons$OperationLogScreenKt.lambda-2.<anonymous> (OperationLogScreen.kt:42)");
            }
            // 48 marks the content description as static, and the default mask 4 marks the omitted
            // modifier as defaulted.
            ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, ComposeBridge.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
