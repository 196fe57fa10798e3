package app.core;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Wraps the platform back-invocation API, which exists from Android 13 (API 33). Callers must
 * reach it only on such devices.
 */
public final class BackInvokedHelper {
    public static final BackInvokedHelper INSTANCE = new BackInvokedHelper();

    public final OnBackInvokedCallback createCallback(final Callback onBackInvoked) {
        NullChecks.checkParameter(onBackInvoked, "onBackInvoked");
        return new BackCallbackWrapper(onBackInvoked);
    }

    /**
     * dispatcher and callback are cast, so arguments of any other type fail with
     * ClassCastException.
     */
    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        NullChecks.checkParameter(dispatcher, "dispatcher");
        NullChecks.checkParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        NullChecks.checkParameter(dispatcher, "dispatcher");
        NullChecks.checkParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
