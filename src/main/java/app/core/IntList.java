/*
 * A read-only view over an int array whose live part is its first size entries. Entries beyond
 * size are ignored by every member. Lookup, equality, hashing and the string form all walk indices
 * 0 through size-1.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class IntList {
    public int[] values;

    public int size;

    public final int get(int i) {
        // Bounds are checked against size, not the array length. For example, with size 3, get(3)
        // throws "Index 3 must be in 0..2" even when the array is longer.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(new StringBuilder("Index ").append(i).append(" must be in 0..").append(this.size - 1).toString());
        }
        return this.values[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntList) {
            IntList other = (IntList) obj;
            int otherSize = other.size;
            int size = this.size;
            // Lists of different size are never equal. For equal sizes, element pairs are compared
            // in order until the first difference.
            if (otherSize == size) {
                int[] iArr = this.values;
                int[] iArr2 = other.values;
                IntRange range = RangesKt.until(0, size);
                int first = range.getFirst();
                int last = range.getLast();
                if (first <= last) {
                    for (; iArr[first] == iArr2[first]; first++) {
                        if (first == last) {
                            return true;
                        }
                    }
                    return false;
                }
                // Reached only when size is 0, so two empty lists are equal.
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        int value;
        for (int i = 0; i < this.size; i++) {
            value = this.values[i];
            // Each element adds its value times 31. For example, [1, 2] gives 31 + 62 = 93.
            hash += Integer.hashCode(value) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int i = 0;
        while (true) {
            if (i >= this.size) {
                builder.append("]");
                break;
            }
            int value = this.values[i];
            if (i == -1) {
                builder.append("...");
                break;
            }
            // A separator comes before every element except the first. So [1, 2] prints as "[1,
            // 2]", and an empty list prints as "[]".
            if (i != 0) {
                builder.append(", ");
            }
            builder.append(value);
            i++;
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
}
