/*
 * Builds objects for a ComponentActivity on demand, choosing what to build by the id fixed at
 * construction. Id 0 gives a saved-state ViewModel factory, id 1 reports the activity fully drawn,
 * and id 2 gives a FullyDrawnReporter whose callback is a second instance with id 1. Any other id
 * gives a back-press dispatcher, which on API 33 and up is also tied to the activity lifecycle.
 */
package app.core;

import androidx.activity.ComponentActivity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityLazyInit extends Lambda implements Function0 {
    public final int id;
    public final ComponentActivity activity;

    public ActivityLazyInit(ComponentActivity composeActivity, int id) {
        super(0);
        this.id = id;
        this.activity = composeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ComponentActivity composeActivity = this.activity;
                // The launching intent's extras become the factory's default arguments; a null
                // intent gives null defaults instead of throwing.
                return new SavedStateViewModelFactory(composeActivity.getApplication(), composeActivity, composeActivity.getIntent() != null ? composeActivity.getIntent().getExtras() : null);
            case 1:
                this.activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 2:
                ComponentActivity composeActivity2 = this.activity;
                // The factory defers case 1 (reportFullyDrawn) to the main thread's executor.
                return new FullyDrawnReporter(ContextCompat.getMainExecutor(composeActivity2), new ActivityLazyInit(composeActivity2, 1));
            default:
                ComponentActivity composeActivity3 = this.activity;
                // Every id other than 0, 1 or 2 lands here.
                OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(new ViewRunnable(composeActivity3, 5));
                // Below API 33 the dispatcher is returned with no lifecycle observer attached.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Lifecycle observers are added on the main thread, so a caller on another
                    // thread posts the registration through a main-looper Handler instead of
                    // adding the observer directly.
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(0, composeActivity3, dispatcher));
                    } else {
                        BackCallback backCallback = new BackCallback(dispatcher, composeActivity3);
                        composeActivity3.getLifecycle().addObserver(backCallback);
                    }
                }
                return dispatcher;
        }
    }
}
