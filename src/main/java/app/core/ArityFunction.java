/*
 * A Kotlin Function subtype that reports how many parameters the function accepts.
 */
package app.core;

import kotlin.Function;

public interface ArityFunction extends Function {
    int getArity();
}
