/*
 * Lifecycle callback that, as each activity is created, injects the lifecycle ReportFragment so
 * that activity dispatches lifecycle events.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleActivityCallbacks extends ActivityCallbacksAdapter {
   
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      ReportFragment.injectIfNeededIn(activity);
   }
}
