package app.core;

import android.os.Bundle;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt;

import java.util.ArrayList;

public final class BundleSaver implements StateProvider {
   
   public final int kind;
   public final Object owner;
   
   public BundleSaver(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
   
   @Override
   public final Bundle saveState() {
      switch (this.kind) {
         case 0:
            ComposeActivity this$0 = (ComposeActivity)this.owner;
            KtHelpers.checkNotNullParameter(this$0, "");
            Bundle bundle = new Bundle();
            ResultRegistry registry = this$0.resultRegistry;
            bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(registry.keyToRequestCode.values()));
            bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registry.keyToRequestCode.keySet()));
            bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.launchedKeys));
            bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
            return bundle;
         case 1:
            return DisposableSaveableStateRegistry_androidKt.a((SaveableStateRegistry)this.owner);
         default:
            return StateHandle.toBundle((StateHandle)this.owner);
      }
   }
}
