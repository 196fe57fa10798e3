/*
 * Owns a LifecycleRegistry for the whole process. Public counters of resumed and started
 * activities and two flags are read by a runnable. When it runs, zero counts become pause and then
 * stop events. The handler is bound to the main looper, so anything posted through it runs on the
 * main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the whole process, driven by the activity callbacks: counts of resumed and
 * started activities, and the pause and stop sent a while after the last one pauses.
 */
public final class ProcessLifecycleDispatcher implements LifecycleOwner {
    public int resumedCount;
    public int startedCount;
    public boolean resumeSent = true;
    public boolean startPending = true;
    public Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * Pause is handled first and sets resumeSent, which stop requires: with both counts at 0 it
     * sends ON_PAUSE then ON_STOP and marks startPending; with resumed 0 and started 1 it sends
     * only ON_PAUSE.
     */
    public final Runnable delayedStopRunnable = () -> {
        if (this.resumedCount == 0) {
            this.resumeSent = true;
            this.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (this.startedCount == 0 && this.resumeSent) {
            this.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            this.startPending = true;
        }
    };

    @Override
    public Lifecycle getLifecycle() {
        return this.registry;
    }
}
