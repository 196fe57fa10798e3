package app.core;

public final class EmitContinuation extends Continuation2 {
    public final FlowGuard owner;
    public Object value;
    public int label;
    public Object result;
    public FlowGuard guard;

    public EmitContinuation(FlowGuard flowGuard, Continuation continuation) {
        super(continuation);
        this.owner = flowGuard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption, then re-enters owner.emit with this
        // continuation.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
