/*
 * Adapts three kinds of owner object to one saved-state provider, choosing the behaviour by the
 * kind code passed with the owner. Kind 0 treats the owner as a ComponentActivity and saves its
 * activity-result registry. Kind 1 flattens a Compose saveable registry into a Bundle, and any
 * other kind delegates to a SavedStateHandle's own provider.
 */
package app.core;

import androidx.activity.ComponentActivity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BundleSaver implements SavedStateRegistry.SavedStateProvider {
   
   public final int kind;
   /**
    * Cast in saveState according to kind, so an owner whose type does not match its kind fails
    * with ClassCastException only when state is saved.
    */
   public final Object owner;
   
   public BundleSaver(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
   
   @Override
   public final Bundle saveState() {
      switch (this.kind) {
         case 0:
            ComponentActivity this$0 = (ComponentActivity)this.owner;
            Intrinsics.checkNotNullParameter(this$0, "");
            Bundle bundle = new Bundle();
            ActivityResultRegistry registry = this$0.getActivityResultRegistry();
            registry.onSaveInstanceState(bundle);
            return bundle;
         case 1:
            return toBundle(((SaveableStateRegistry)this.owner).performSave());
         default:
            return ((SavedStateHandle)this.owner).savedStateProvider().saveState();
      }
   }

   /**
    * Stores each key's list as a parcelable array list, reusing an ArrayList instance and copying
    * any other List type; an empty map yields an empty Bundle.
    */
   private static Bundle toBundle(Map<String, List<Object>> map) {
      Bundle bundle = new Bundle();
      for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
         List<Object> list = entry.getValue();
         bundle.putParcelableArrayList(entry.getKey(), (ArrayList) (list instanceof ArrayList ? list : new ArrayList<>(list)));
      }
      return bundle;
   }
}
