/*
 * A Runnable that dispatches on kind to one of four small jobs. It can attach a back callback
 * observer to an activity's lifecycle, schedule a delayed profile write, hand a retrieved typeface
 * to a font callback, or run a command and then release a semaphore. target and argument are cast
 * to the types each kind expects, so a mismatched pair fails with ClassCastException when run.
 */
package app.core;

import androidx.activity.ComponentActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object arg = this.argument;
        Object target = this.target;

        switch (this.kind) {
            case 0: {
                ComponentActivity activity = (ComponentActivity) target;
                Intrinsics.checkNotNull(activity, "");

                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) arg;

                // The observer is built with both the dispatcher and the activity, then
                // registered, so it receives lifecycle events from this point on.
                BackCallback callback = new BackCallback(dispatcher, activity);
                activity.getLifecycle().addObserver(callback);
                return;
            }

            case 1: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) arg;
                // getClass() throws NullPointerException if the initializer is null; the object is
                // not used further.
                initializer.getClass();

                Looper mainLooper = Looper.getMainLooper();
                // An async handler posts its messages without being held back by synchronization
                // barriers on the main looper.
                Handler handler = HandlerCompat.createAsync(mainLooper);

                // Random delay between 5 and 6 seconds
                int jitterRange = Math.max(1000, 1);
                int jitter = new Random().nextInt(jitterRange);

                // The main looper only posts the job after the delay; the profile write itself
                // runs on a newly started thread, off the main thread.
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(context)).start(), 5000 + jitter);
                return;
            }

            case 2: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) target;
                Typeface typeface = (Typeface) arg;
                callback.onFontRetrieved(typeface);
                return;
            }

            default: {
                Runnable command = (Runnable) target;
                Semaphore semaphore = (Semaphore) arg;

                Intrinsics.checkNotNull(command, "$command");
                Intrinsics.checkNotNull(semaphore, "");

                // finally releases the semaphore even when the command throws, so a thread waiting
                // to acquire it is not left blocked. The exception still propagates out of run.
                try {
                    command.run();
                } finally {
                    semaphore.release();
                }
                return;
            }
        }
    }
}
