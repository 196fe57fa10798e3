/*
 * Continuation frame that keeps a block, a Job node, the resumed result and a state label across
 * suspensions.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.TimeoutKt;

public final class SuspendingJob extends ContinuationImpl {
   public Function2 block;
   public Job node;
   public Object result;
   public int label;

   public SuspendingJob(SuspendContinuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the frame as resumed before withTimeoutOrNull is re-entered with it.
      this.label |= Integer.MIN_VALUE;
      return TimeoutKt.withTimeoutOrNull(0L, null, this);
   }
}
