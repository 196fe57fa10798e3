/*
 * Activity callbacks that feed a shared ProcessLifecycleDispatcher. Before each activity is
 * created, they attach a ResumedStartedCallbacks to it. On pause and stop they decrement the
 * dispatcher's resumed and started counters. When the last activity pauses, a stop runnable is
 * posted with a 700 ms delay. When the last activity stops while resumeSent is set, ON_STOP is
 * dispatched and a pending start is flagged.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessLifecycleCallbacks extends ActivityCallbacksAdapter {
    final ProcessLifecycleDispatcher this$0;

    public ProcessLifecycleCallbacks(ProcessLifecycleDispatcher processLifecycleDispatcher) {
        this.this$0 = processLifecycleDispatcher;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Registering per activity lets the post-resume and post-start callbacks raise the
        // counters after the activity's own handlers have run.
        activity.registerActivityLifecycleCallbacks(new ResumedStartedCallbacks(this.this$0));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ProcessLifecycleDispatcher processLifecycleDispatcher = this.this$0;
        int i = processLifecycleDispatcher.resumedCount - 1;
        processLifecycleDispatcher.resumedCount = i;
        // Only the drop to zero resumed activities schedules the delayed runnable. A resume within
        // 700 ms cancels it again in onActivityPostResumed.
        if (i == 0) {
            Handler handler = processLifecycleDispatcher.handler;
            Intrinsics.checkNotNull(handler);
            handler.postDelayed(processLifecycleDispatcher.delayedStopRunnable, 700);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ProcessLifecycleDispatcher processLifecycleDispatcher = this.this$0;
        int i = processLifecycleDispatcher.startedCount - 1;
        processLifecycleDispatcher.startedCount = i;
        // ON_STOP is sent only when the started count reaches zero and resumeSent is already true.
        // Setting startPending then lets the next first start emit ON_START.
        if (i == 0 && processLifecycleDispatcher.resumeSent) {
            processLifecycleDispatcher.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            processLifecycleDispatcher.startPending = true;
        }
    }
}
