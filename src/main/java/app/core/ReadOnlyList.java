/*
 * Abstract base over Kotlin's AbstractList that adds only a shared static Companion instance.
 */
package app.core;

import kotlin.collections.AbstractList;

/**
 * Read-only list base, with the index checks in its Companion.
 */
public abstract class ReadOnlyList extends AbstractList {
    public static final ListCompanion Companion = new ListCompanion();
}
