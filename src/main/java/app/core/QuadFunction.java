/*
 * A Kotlin Function subtype whose single invoke takes four arguments.
 */
package app.core;

import kotlin.Function;

public interface QuadFunction extends Function {
    Object invoke(Object p0, Object p1, Object p2, Object p3);
}
