package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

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
                ComposeActivity activity = (ComposeActivity) target;
                Checks.checkNotNull(activity, "");

                BackDispatcher dispatcher = (BackDispatcher) arg;
                int mask = ComposeActivity.requestCode;

                BackCallback callback = new BackCallback(dispatcher, activity);
                activity.registrar.register(callback);
                return;
            }

            case 1: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) arg;
                initializer.getClass();

                Looper mainLooper = Looper.getMainLooper();
                Handler handler = HandlerFactory.create(mainLooper);

                // Random delay between 5 and 6 seconds
                int jitterRange = Math.max(1000, 1);
                int jitter = new Random().nextInt(jitterRange);

                handler.postDelayed(new ProfileInstallRunnable(context, 0), 5000 + jitter);
                return;
            }

            case 2: {
                FontRequestCallback callback = (FontRequestCallback) target;
                Typeface typeface = (Typeface) arg;
                callback.onFontRetrieved(typeface);
                return;
            }

            default: {
                Runnable command = (Runnable) target;
                ExecutionGuard semaphore = (ExecutionGuard) arg;

                Checks.checkNotNull(command, "$command");
                Checks.checkNotNull(semaphore, "");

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
