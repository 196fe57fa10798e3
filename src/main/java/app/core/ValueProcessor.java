/*
 * Pairs a suspending emit, which takes a Continuation, with a plain synchronous transform.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ValueProcessor {
    Object emit(Object obj, Continuation continuation);

    Object transform(Object obj);
}
