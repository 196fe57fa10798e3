package app.core;

public final class EmitContinuation extends BaseContinuation {
   public ScopedFlowCollector L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final ScopedFlowCollector target;
   
   public EmitContinuation(ScopedFlowCollector $receiver, Continuation completion) {
      super(completion);
      this.target = $receiver;
   }
   
   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.target.emit(null, this);
   }
}
