/*
 * Suspension record for FlowOperatorCollector.emit: it keeps the resumed result and re-enters emit
 * with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
   public FlowOperatorCollector L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final FlowOperatorCollector target;
   
   public CollectContinuation(FlowOperatorCollector $receiver, Continuation completion) {
      super(completion);
      this.target = $receiver;
   }
   
   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit of label marks this as a resumption, so emit treats the call as
      // re-entry rather than a fresh start.
      this.label |= Integer.MIN_VALUE;
      return this.target.emit(null, this);
   }
}
