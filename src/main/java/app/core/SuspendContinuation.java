package app.core;

public final class SuspendContinuation extends ContinuationFrame {
    public Throwable error;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the value and sets label's top bit before re-entering runSuspend with this frame.
        label |= 0x80000000;
        return MiscUtils.runSuspend(null, null, null, this);
    }

    public SuspendContinuation(ContinuationHandle continuation) {
        super(continuation);
    }
}
