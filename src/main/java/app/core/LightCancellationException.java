/*
 * A cancellation exception that skips stack capture: fillInStackTrace sets an empty trace and
 * returns itself, so creating and throwing one is cheap.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class LightCancellationException extends CancellationException {
    @Override
    public final Throwable fillInStackTrace() {
        StackTraceElement[] stackTraceElements = new StackTraceElement[0];
        setStackTrace(stackTraceElements);
        return this;
    }

    public LightCancellationException(String str) {
        super(str);
    }
}
