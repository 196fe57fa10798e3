/*
 * A coroutine that builds a continuation for block when it is constructed. onStart then begins the
 * body by resuming that continuation with Unit through the context's interceptor.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;

public final class SuspendCoroutine extends AbstractCoroutine {
    public final Continuation continuation;

    public SuspendCoroutine(CoroutineContext context, Function2 block) {
        super(context, true, false);
        this.continuation = CallHelperUtils.createCoroutine(this, this, block);
    }

    @Override // kotlinx.coroutines.AbstractCoroutine
    public final void onStart() {
        Continuation continuation = this.continuation;
        try {
            // If starting throws, the coroutine is completed with that failure first and the
            // exception is then rethrown to the caller.
            CallHelperUtils.intercepted(continuation).resumeWith(Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }
}
