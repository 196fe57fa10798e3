/*
 * Factory that returns a Set of int arrays built by CallHelperUtils.createSet.
 */
package app.core;

import java.util.Set;

public abstract class IntArraySets {
   public static final Set<int[]> intArraySet() {
      return CallHelperUtils.createSet();
   }
}
