/*
 * slice returns a RandomAccessList, so its result can be sliced again.
 */
package app.core;

import java.util.List;

/**
 * A list that can be copied into a new list with room for capacity elements.
 */
public interface RandomAccessList extends List {
    RandomAccessList slice(int capacity);
}
