package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of FlowGuard.emit (owner) or of ScopedFlowCollector.emit (target); the other one is null.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final FlowGuard owner;
    public Object value;
    public int label;
    public Object result;
    public FlowGuard guard;
    public ScopedFlowCollector L$0;
    public Object L$1;
    public final ScopedFlowCollector target;

    public EmitContinuation(FlowGuard flowGuard, Continuation continuation) {
        super(continuation);
        this.owner = flowGuard;
        this.target = null;
    }

    public EmitContinuation(ScopedFlowCollector $receiver, Continuation completion) {
        super(completion);
        this.owner = null;
        this.target = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption, then re-enters owner.emit (or
        // target.emit) with this continuation.
        this.label |= 0x80000000;
        if (this.owner == null) {
            return this.target.emit(null, this);
        }
        return this.owner.emit(null, this);
    }
}
