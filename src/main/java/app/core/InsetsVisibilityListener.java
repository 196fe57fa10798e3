/*
 * Listener that mirrors, into a shared AtomicBoolean, whether the IME insets type is among the
 * currently controllable insets.
 */
package app.core;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
   public final AtomicBoolean imeVisible;

   public InsetsVisibilityListener(AtomicBoolean imeVisible) {
      this.imeVisible = imeVisible;
   }

   @Override
   public final void onControllableInsetsChanged(WindowInsetsController controller, int types) {
      AtomicBoolean target = this.imeVisible;
      boolean controllable;
      // 8 is the IME insets type
      if ((types & 8) != 0) {
         controllable = true;
      } else {
         controllable = false;
      }

      // The flag is overwritten on each callback, so other threads sharing it see only the latest
      // state.
      target.set(controllable);
   }
}
