/*
 * Observes the activity's lifecycle. On creation it links the activity's OnBackPressedDispatcher
 * to the platform dispatcher, so system back events reach the registered callbacks.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Once the activity is created, hands its platform back-invoked dispatcher (API 33+) to the back
 * dispatcher.
 */
public final class BackCallback implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final ComponentActivity activity;

    public BackCallback(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE acts; every later event is ignored, so the link is made once for each
        // creation.
        if (event == Lifecycle.Event.ON_CREATE) {
            this.dispatcher.setOnBackInvokedDispatcher(this.activity.getOnBackInvokedDispatcher());
        }
    }
}
