/*
 * Composable content that draws the default Add icon with an empty content description; one shared
 * instance serves every caller.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeAddIconLambda implements Function2 {
   public static final HomeAddIconLambda INSTANCE = new HomeAddIconLambda();
   
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      boolean skippable;
      // The low two bits of changed equal 2 when the caller reports no changed inputs; only then
      // may the group be skipped while the composer is skipping.
      if ((changed & 3) == 2) {
         skippable = true;
      } else {
         skippable = false;
      }
      if (!(skippable ^ true) && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing brackets the icon call only while a composition trace runs, so normal
         // composition pays just this check.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(182002779, changed, -1, "com.jalnedex.callhelper.ui.screen.ComposableSingletons$HomeScreenKt.lambda-3.<anonymous> (HomeScreen.kt:225)");
         }
         ComposeBridge.Icon(AddKt.getAdd(Icons.INSTANCE.getDefault()), "", null, 0L, composer, 48, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }
}
