package app.core;

import java.util.LinkedHashMap;

public final class DefaultCreationExtras extends CreationExtras {
   
   public DefaultCreationExtras() {
      this(EmptyExtras.INSTANCE);
   }
   
   public DefaultCreationExtras(CreationExtras initialExtras) {
      super();
      KtHelpers.checkNotNullParameter(initialExtras, "initialExtras");
      ((LinkedHashMap)this.map).putAll((LinkedHashMap)initialExtras.map);
   }
}
