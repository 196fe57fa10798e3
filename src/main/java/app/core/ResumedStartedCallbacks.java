/*
 * Per-activity callbacks that raise the shared dispatcher's resumed and started counters after
 * each activity resumes or starts. ProcessLifecycleCallbacks lowers the same counters.
 * Process-level ON_RESUME and ON_START come from this class, and only on a counter's step from 0
 * to 1 while its flag is set.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class ResumedStartedCallbacks extends ActivityCallbacksAdapter {
    final ProcessLifecycleDispatcher this$0;

    public ResumedStartedCallbacks(ProcessLifecycleDispatcher processLifecycleDispatcher) {
        this.this$0 = processLifecycleDispatcher;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ProcessLifecycleDispatcher processLifecycleDispatcher = this.this$0;
        int i = processLifecycleDispatcher.resumedCount + 1;
        processLifecycleDispatcher.resumedCount = i;
        // On the first resumed activity, a set resumeSent dispatches ON_RESUME and clears the
        // flag. Otherwise the pending delayed stop runnable is removed, so a pause followed by a
        // resume within 700 ms produces no events.
        if (i == 1) {
            if (processLifecycleDispatcher.resumeSent) {
                processLifecycleDispatcher.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                processLifecycleDispatcher.resumeSent = false;
                return;
            }
            Handler handler = processLifecycleDispatcher.handler;
            Intrinsics.checkNotNull(handler);
            handler.removeCallbacks(processLifecycleDispatcher.delayedStopRunnable);
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ProcessLifecycleDispatcher processLifecycleDispatcher = this.this$0;
        int i = processLifecycleDispatcher.startedCount + 1;
        processLifecycleDispatcher.startedCount = i;
        // ON_START fires only when the count goes from 0 to 1 and startPending was set by an
        // earlier stop. It fires once, after which the flag is cleared.
        if (i == 1 && processLifecycleDispatcher.startPending) {
            processLifecycleDispatcher.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            processLifecycleDispatcher.startPending = false;
        }
    }
}
