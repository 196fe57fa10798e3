/*
 * CreationExtras backed by a mutable copy of the initial extras, empty by default. Lookups go
 * straight to that copy, so a key absent from it returns null.
 */
package app.core;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCreationExtras extends CreationExtras {
   public final MutableCreationExtras map;
   
   public DefaultCreationExtras() {
      this(CreationExtras.Empty.INSTANCE);
   }
   
   public DefaultCreationExtras(CreationExtras initialExtras) {
      super();
      Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
      this.map = new MutableCreationExtras(initialExtras);
   }

   @Override
   public <T> T get(CreationExtras.Key<T> key) {
      return this.map.get(key);
   }
}
