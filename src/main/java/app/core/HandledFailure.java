package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Wraps a failure together with a flag telling whether it has been handled.
 */
public class HandledFailure {
    
    /**
     * newUpdater looks up "_handled" reflectively, so that field must stay a volatile int with
     * exactly this name.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = 
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled");
    
    public final Throwable cause;
    private volatile int _handled;
    
    public HandledFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        // 1 means handled, 0 means not.
        this._handled = handled ? 1 : 0;
    }
    
    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
