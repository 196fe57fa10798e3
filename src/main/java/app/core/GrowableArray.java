/*
 * An index-addressed array of references that grows when set past its end. Growth replaces the
 * whole backing array through a volatile field, so a reader sees either the old array or the new
 * one.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Reads past the end return null instead of throwing; negative indexes still reach the
        // array and throw.
        if (index < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(index);
        }
        return null;
    }

    public final void set(int index, Object element) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, element);
            return;
        }
        int newSize = index + 1;
        // The new size is the larger of index + 1 and double the length: length 4 with index 5
        // gives 8, length 4 with index 20 gives 21, and length 0 with index 0 gives 1.
        int doubled = length * 2;
        if (newSize < doubled) {
            newSize = doubled;
        }
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(newSize);
        for (int j = 0; j < length; j++) {
            atomicReferenceArray2.set(j, atomicReferenceArray.get(j));
        }
        atomicReferenceArray2.set(index, element);
        this.array = atomicReferenceArray2;
    }
}
