package app.core;

public final class SuspendCoroutine extends CoroutineBase {
    public final ContinuationHandle continuation;

    public SuspendCoroutine(TaskContext context, TwoArgFunction block) {
        super(context, false, 1);
        // The block's continuation is built once here and first resumed in onStart.
        this.continuation = CallHelperUtils.createCoroutine(this, this, block);
    }

    @Override // app.core.CoroutineBase
    public final void onStart() {
        ContinuationHandle continuation = this.continuation;
        try {
            CoreFunctions.resumeCancellable(CallHelperUtils.intercepted(continuation), UnitValue.INSTANCE, null);
        } catch (Throwable th) {
            resumeWith(ResultUtils.failure(th));
            throw th;
        }
    }
}
