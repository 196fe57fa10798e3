/*
 * Minimal CoroutineScope that only exposes the context it was built with; toString prints it as
 * CoroutineScope(coroutineContext=...) for debugging.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {
   
   public final CoroutineContext context;
   
   public ContextScope(CoroutineContext context) {
      this.context = context;
   }
   
   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }
   
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CoroutineScope(coroutineContext=");
      builder.append(this.context);
      builder.append(')');
      return builder.toString();
   }
}
