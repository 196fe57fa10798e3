/*
 * Static wrapper that asks a view to dispatch its window insets again.
 */
package app.core;

import android.view.View;

public abstract class ViewInsetsCompat {
   public static void requestApplyInsets(View view) {
      view.requestApplyInsets();
   }
}
