/*
 * Executor whose kind picks the target: 0 hands work to ArchTaskExecutor's disk-IO pool, and any
 * other value runs it at once on the calling thread.
 */
package app.core;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {
   public final int kind;

   public SimpleExecutor(int kind) {
      this.kind = kind;
   }

   @Override
   public final void execute(Runnable runnable) {
      switch (kind) {
         case 0:
            ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
            return;
         default:
            runnable.run();
            return;
      }
   }
}
