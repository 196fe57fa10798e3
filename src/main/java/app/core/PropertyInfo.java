/*
 * Extends KCallable with flags that tell whether a property is const or lateinit.
 */
package app.core;

import kotlin.reflect.KCallable;

public interface PropertyInfo extends KCallable {
   boolean isConst();
   
   boolean isLateinit();
}
