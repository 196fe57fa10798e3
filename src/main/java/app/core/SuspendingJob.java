package app.core;

public final class SuspendingJob extends ContinuationFrame {
   public BinaryCallback block;
   public WaitNode node;
   public Object result;
   public int label;

   public SuspendingJob(SuspendContinuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored and the label changed before the call that re-enters with this frame.
      // Setting the sign bit keeps the lower bits of label.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CoroutineHelpers.runWithDelay(0L, null, this);
   }
}
