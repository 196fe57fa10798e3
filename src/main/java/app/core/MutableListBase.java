/*
 * Subclasses call checkMutable before each change; the public flag starts true.
 */
package app.core;

import java.util.AbstractList;

/**
 * List that can be frozen: once mutable is false, changes throw.
 */
public abstract class MutableListBase extends AbstractList implements RandomAccessList {
    public boolean mutable = true;

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
