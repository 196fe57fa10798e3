/*
 * Disposable handle that exposes a parent Job and judges the causes of child cancellation.
 */
package app.core;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ChildLink extends DisposableHandle {
   boolean isChildCancelled(Throwable cause);

   Job getParent();
}
