package app.core;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleActivityCallbacks extends ActivityCallbacksAdapter {
   
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      KtHelpers.checkNotNullParameter(activity, "activity");
      int state = LifecycleReporter.state;
      ReportInjector.injectIfNeededIn(activity);
   }
}
