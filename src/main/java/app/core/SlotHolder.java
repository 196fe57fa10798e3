/*
 * Holds fixed-size parallel arrays of values and thread context elements for one owning coroutine
 * context; count starts at 0, and the arrays never grow.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotHolder {
    public final Object[] values;
    public final ThreadContextElement[] handles;
    public final CoroutineContext owner;
    public int count;

    public SlotHolder(int size, CoroutineContext owner) {
        this.owner = owner;
        this.values = new Object[size];
        this.handles = new ThreadContextElement[size];
    }
}
