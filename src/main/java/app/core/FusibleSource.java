/*
 * Lets a flow absorb the context, buffer capacity and overflow setting of an operator that follows
 * it, returning the merged flow.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

/**
 * A flow that can be merged with a following context, capacity and overflow setting.
 */
public interface FusibleSource extends Flow {
    Flow fuse(CoroutineContext extraContext, int requestedCapacity, int requestedOverflow);
}
