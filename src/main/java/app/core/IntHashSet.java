/*
 * An open-addressing set of primitive ints that keeps one control byte per slot, packed eight to a
 * long, beside an int array of values. A control byte of 128 marks an empty slot and 254 a deleted
 * one. A 255 byte sits at index capacity as the end marker, and a byte below 128 marks a full slot
 * holding seven hash bits. Lookups split the mixed hash into a start position and those seven
 * bits, then scan eight control bytes at a time with bitwise lane tests. insertSlot drives add: it
 * finds the element or claims a slot, first rehashing in place or growing when no growth budget is
 * left.
 */
package app.core;

import androidx.collection.ScatterMapKt;
import androidx.collection.internal.ContainerHelpersKt;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class IntHashSet {
    /**
     * Slot count, also used as the wrap-around mask in every probe (index & capacity); allocate
     * sets it to 0 or to a normalizeCapacity result of at least 7.
     */
    public int capacity;
    public int[] slots = ContainerHelpersKt.EMPTY_INTS;
    /**
     * Holds (capacity + 15) / 8 longs: the slot bytes, then the end marker, then a copy of the
     * first bytes, so an eight-byte read near the end needs no wrap.
     */
    public long[] control = ScatterMapKt.EmptyGroup;
    public int size;
    /**
     * Counts how many inserts may still take an empty (not deleted) slot before the table must
     * rehash or grow; reusing a deleted slot does not consume it, and remove does not give it
     * back.
     */
    public int growthLeft;

    /**
     * expectedSize is a number of elements, which unloadedCapacity turns into a slot count; a
     * negative value throws.
     */
    public IntHashSet(int expectedSize) {
        if (!(expectedSize >= 0)) {
            CommonUtils.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        allocate(ScatterMapKt.unloadedCapacity(expectedSize));
    }

    public IntHashSet() {
        this(6);
    }


    /**
     * insertSlot raises size only when it claims a new slot, so comparing sizes tells whether the
     * element was new; rewriting an existing slot stores the same value again.
     */
    public final boolean add(int element) {
        int oldSize = size;
        int slot = insertSlot(element);
        slots[slot] = element;
        return size != oldSize;
    }

    /**
     * Marks every slot empty and restores the end marker but leaves old ints in slots; they cannot
     * be reached, because lookups only read slots whose control byte is full.
     */
    public final void clear() {
        size = 0;
        if (control != ScatterMapKt.EmptyGroup) {
            Arrays.fill(control, 0x8080808080808080L);
            int i = capacity >> 3;
            control[i] = (255L << ((capacity & 7) << 3)) | (control[i] & (~(255L << ((capacity & 7) << 3))));
        }
        growthLeft = ScatterMapKt.loadedCapacity(capacity) - size;
    }

    public final boolean contains(int element) {
        // After mixing, the high 25 bits (mixedHash >>> 7) choose the starting slot, and the low
        // seven bits are the value a full control byte holds.
        int hashCode = Integer.hashCode(element) * (-862048943);
        int mixedHash = hashCode ^ (hashCode << 16);
        int hashCode2 = mixedHash >>> 7;
        int hashCode3 = mixedHash & 127;
        int currentPosition = 0;
        int probeIndex = hashCode2 & capacity;
        boolean found = false;
        while (true) {
            // Each step adds currentPosition, which grows by 8, so the groups start 0, 8, 24, 48
            // slots past the first one, wrapped by the capacity mask.
            probeIndex = (probeIndex + currentPosition) & capacity;
            int shift = (probeIndex & 7) << 3;
            long low = control[probeIndex >> 3] >>> shift;
            // Joins in the tail of the next long so that group holds the eight bytes starting at
            // probeIndex; the mask drops that part when shift is 0, because Java treats a shift by
            // 64 as a shift by 0.
            long group = ((control[(probeIndex >> 3) + 1] << (64 - shift)) & (-(long) shift >> 63)) | low;

            // Compare lanes
            long cmp = ((group ^ (hashCode3 * 72340172838076673L)) - 72340172838076673L) & (~(group ^ (hashCode3 * 72340172838076673L))) & -9187201950435737472L;
            // cmp has the top bit set in each byte lane whose control byte equals the seven hash
            // bits; a set bit is only a candidate, so the stored int is checked as well.
            while (cmp != 0) {
                int index = Long.numberOfTrailingZeros(cmp);
                int nbyte = ((index >> 3));
                // Trailing zeros divided by 8 gives the lane, which is the offset from probeIndex;
                // for example, a match at bit 23 is lane 2.
                int targetSlot = (nbyte + probeIndex) & capacity;
                if (slots[targetSlot] == element) {
                    return true;
                }
                cmp &= cmp - 1; //clear the lowest
            }

            // Stops once the group holds an empty (128) byte, since the element would have been
            // placed no further on; deleted (254) and end-marker (255) bytes do not stop the
            // search.
            final long zeroIntersection = ((~group) << 6) & group & -9187201950435737472L;
            if(zeroIntersection != 0){
                break;
            }
            currentPosition += 8;

        }
        return found;
    }

    /**
     * Returns the slot of element if it is present, leaving size unchanged. Otherwise it claims a
     * slot, marks it full with the seven hash bits and increments size; writing the value into
     * slots is left to the caller.
     */
    public final int insertSlot(int element) {
        int hashCode = Integer.hashCode(element) * (-862048943);
        int mixedHash = hashCode ^ (hashCode << 16);
        int hashCode2 = mixedHash >>> 7;
        int hashCode3 = mixedHash & 127;
        int currentPosition = 0;
        // Search for an existing element
        int probeIndex = hashCode2 & capacity;
        while (true) {
            probeIndex = (probeIndex + currentPosition) & capacity;
            int byteShift = (probeIndex & 7) << 3;
            long low = control[probeIndex >> 3] >>> byteShift;

            long group = ((control[(probeIndex >> 3) + 1] << (64 - byteShift)) & (-(long) byteShift >> 63)) | low;

            // Compare lanes
            long cmp = ((group ^ (hashCode3 * 72340172838076673L)) - 72340172838076673L) & (~(group ^ (hashCode3 * 72340172838076673L))) & -9187201950435737472L;
            while (cmp != 0) {
                int index = Long.numberOfTrailingZeros(cmp);
                int nbyte = ((index >> 3));
                int targetSlot = (nbyte + probeIndex) & capacity;
                if (slots[targetSlot] == element) {
                   return targetSlot;
                }
                cmp &= cmp - 1; //clear the lowest
            }

            final long zeroIntersection = ((~group) << 6) & group & -9187201950435737472L;
            if(zeroIntersection != 0){
                break;
            }
            currentPosition += 8;
        }


        // findEmptySlot may return a deleted slot, and such a slot can be reused even when
        // growthLeft is 0.
        int emptySlot = findEmptySlot(hashCode2);
        if (growthLeft == 0 && ((control[emptySlot >> 3] >> ((emptySlot & 7) << 3)) & 255L) != 254 /* deleted */) {
            // Rehash in place while the table is mostly deleted slots, otherwise grow
            if (capacity > 8 && Long.compareUnsigned(size * 32L, capacity * 25L) <= 0) {
                long[] metadata = control;
                int oldCapacity = capacity;
                int[] elements = slots;
                // After convertMetadataForCleanup, the loop treats 254 as an element still to be
                // placed and 128 as free; full bytes it writes mark elements already settled.
                ScatterMapKt.convertMetadataForCleanup(metadata, oldCapacity);
                int swapSlot = -1;
                int index = 0;
                while (true) {
                    if (!(index != oldCapacity)) {
                        break;
                    }
                    int groupIndex = index >> 3;
                    long word = metadata[groupIndex];
                    int shift = (index & 7) << 3;
                    long controlByte = (word >> shift) & 255L;
                    if (controlByte == 128 /* empty */) {
                        swapSlot = index;
                        index++;
                    } else if (controlByte != 254 /* deleted */) {
                        index++;
                    } else {
                        int elementHash = Integer.hashCode(elements[index]) * (-862048943);
                        int elementMixed = elementHash ^ (elementHash << 16);
                        int elementProbe = elementMixed >>> 7;
                        int targetSlot = findEmptySlot(elementProbe);
                        int probeStart = elementProbe & oldCapacity;
                        int currentDistance = index - probeStart;
                        int targetDistance = targetSlot - probeStart;
                        // If the free target is in the same group of eight, counted from the
                        // element's start, as its current slot, the element stays where it is and
                        // only its control byte is rewritten as full.
                        if (((targetDistance & oldCapacity) / 8) == ((currentDistance & oldCapacity) / 8)) {
                            metadata[groupIndex] = ((long) (elementMixed & 127) << shift) | (metadata[groupIndex] & (~(255L << shift)));
                            metadata[metadata.length - 1] = (metadata[0] & 72057594037927935L) | 0x8000000000000000L;
                            index++;
                        } else {
                            int targetGroup = targetSlot >> 3;
                            long targetWord = metadata[targetGroup];
                            int targetShift = (targetSlot & 7) << 3;
                            // If the target is empty, the element moves there and the current slot
                            // is freed, becoming the swap slot for later exchanges.
                            if (((targetWord >> targetShift) & 255L) == 128) {

                                metadata[targetGroup] = ((long) (elementMixed & 127) << targetShift) | (targetWord & (~(255L << targetShift)));
                                metadata[groupIndex] = (metadata[groupIndex] & (~(255L << shift))) | (128L << shift);
                                elements[targetSlot] = elements[index];
                                elements[index] = 0;
                                swapSlot = index;
                            } else {
                                // If the target holds another unplaced element, the two are
                                // swapped through swapSlot, and index-- followed by index++
                                // revisits this slot to place the element just swapped in.
                                metadata[targetGroup] = ((long) (elementMixed & 127) << targetShift) | (targetWord & (~(255L << targetShift)));
                                if (swapSlot == -1) {
                                    swapSlot = findFirstEmptySlot(metadata, index + 1, oldCapacity);
                                }
                                elements[swapSlot] = elements[targetSlot];
                                elements[targetSlot] = elements[index];
                                elements[index] = elements[swapSlot];
                                index--;
                            }
                            metadata[metadata.length - 1] = (metadata[0] & 72057594037927935L) | 0x8000000000000000L;
                            index++;
                        }
                    }
                }
                // An in-place rehash only reclaims deleted slots, so the budget is recomputed from
                // the unchanged capacity.
                growthLeft = ScatterMapKt.loadedCapacity(capacity) - size;
            } else {
                // Growing allocates a larger table and reinserts each full slot (control byte
                // below 128) by its hash; size is kept, and allocate subtracts it from the new
                // budget.
                int newCapacity = ScatterMapKt.nextCapacity(capacity);
                long[] oldControl = control;
                int[] oldSlots = slots;
                int oldCapacity = capacity;
                allocate(newCapacity);
                long[] newControl = control;
                int[] newSlots = slots;
                int resizedCapacity = capacity;
                for (int i = 0; i < oldCapacity; i++) {
                    if (((oldControl[i >> 3] >> ((i & 7) << 3)) & 255L) < 128) {
                        int value = oldSlots[i];
                        int valueHash = Integer.hashCode(value) * (-862048943);
                        int valueMixed = valueHash ^ (valueHash << 16);
                        int target = findEmptySlot(valueMixed >>> 7);
                        int targetGroup = target >> 3;
                        int targetShift = (target & 7) << 3;
                        newControl[(((target - 7) & resizedCapacity) + (resizedCapacity & 7)) >> 3] = newControl[targetGroup] = (newControl[targetGroup] & (~(255L << targetShift))) | ((long) (valueMixed & 127) << targetShift);
                        newSlots[target] = value;
                    }
                }
            }
            // The table has changed, so the slot for the new element is searched for again.
            emptySlot = findEmptySlot(hashCode2);
        }
        size++;
        int previousGrowthLeft = growthLeft;
        int slotGroup = emptySlot >> 3;
        long slotWord = control[slotGroup];
        int slotShift = (emptySlot & 7) << 3;
        // Only claiming an empty (128) slot lowers growthLeft; reusing a deleted slot leaves it
        // unchanged.
        growthLeft = previousGrowthLeft - (((slotWord >> slotShift) & 255L) != 128 ? 0 : 1);
        // Writes the group's long to its own index and to the index of the copy after the end
        // marker. For slots near the start these differ, keeping the copy in step with the first
        // group; for later slots both indexes name the same long.
        control[(((emptySlot - 7) & capacity) + (capacity & 7)) >> 3] = control[slotGroup] = (slotWord & (~(255L << slotShift))) | ((long) hashCode3 << slotShift);


        return emptySlot;
    }

    /**
     * Returns the first empty or deleted slot along the same probe order that lookups use, and the
     * end marker never matches. It loops until it finds such a slot, so the table must not be
     * full.
     */
    public final int findEmptySlot(int hash1) {
        int probeIndex = hash1 & capacity;
        int probeOffset = 0;
        while (true) {
           probeIndex = (probeOffset + probeIndex) & capacity;
            int shift = (probeIndex & 7) << 3;
            long low = control[probeIndex >> 3] >>> shift;
            long group = ((control[(probeIndex >> 3) + 1] << (64 - shift)) & (-(long) shift >> 63)) | low;
             final long ctrEmpty = group & ((~group) << 7) & -9187201950435737472L;

            if(
               ctrEmpty != 0
            ){
                int ctrTrailingZ =  Long.numberOfTrailingZeros(ctrEmpty) >> 3;
                return (probeIndex + ctrTrailingZ) & capacity;
            }
            probeOffset+=8;
        }
    }

    /**
     * Two sets are equal when their sizes match and every full slot of this set is contained in
     * the other; capacity and slot order do not matter.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntHashSet)
        ) {
            return false;
        }

        IntHashSet r = (IntHashSet) other;
        if(r.size != this.size){
            return false;
        }
        {
            int[] iArr = slots;
            long[] jArr = control;

            // Stops before the last long, which holds only copied control bytes, so no element is
            // visited twice; groups whose eight bytes are all empty or deleted are skipped whole.
            for (int i = 0; i < jArr.length - 1; i++) {

                long group = jArr[i];
                if ((group & ~(group << 7) & -9187201950435737472L) == -9187201950435737472L) {
                    continue;
                }
                for (int j = 0; j < 8; j++) {
                    if (((255 & group) >= 128 || r.contains(iArr[(i << 3) + j]))) {
                        group = group >> 8;
                        continue;
                    }
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * First slot in [start, end) whose control byte is empty (0x80), or -1.
     */
    private static int findFirstEmptySlot(long[] metadata, int start, int end) {
        for (int i = start; i < end; i++) {
            if (((metadata[i >> 3] >> ((i & 7) << 3)) & 255L) == 128) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces control and slots with fresh arrays whose bytes are all empty. It neither copies
     * elements nor resets size, so when growing the caller reinserts the elements and the old
     * count still applies. A capacity of 0 uses the shared empty group.
     */
    public final void allocate(int newCapacity) {
        capacity = newCapacity > 0 ? Math.max(7, ScatterMapKt.normalizeCapacity(newCapacity)) : 0;
        if(capacity == 0){
            control = ScatterMapKt.EmptyGroup;
        }else{
            control = new long[(capacity+16-1)/8];
            Arrays.fill(control, 0x8080808080808080L);
        }
        // Puts the 255 end marker at index capacity, just past the last slot.
        control[capacity >> 3] = (255L << ((capacity & 7) << 3)) | (control[capacity >> 3] & (~(255L << ((capacity & 7) << 3))));
        growthLeft = ScatterMapKt.loadedCapacity(capacity) - size;
        slots = new int[capacity];
    }

    /**
     * Takes a slot index, not an element: it marks that slot deleted (254) and lowers size, so
     * index must hold an element. growthLeft is not restored; the slot comes back through reuse or
     * a later in-place rehash.
     */
    public final void remove(int index) {
        size--;
        control[(((index - 7) & capacity)+(capacity & 7)) >> 3] = control[index >> 3] = (control[index >> 3] & (~(255L << ((index & 7) << 3)))) | (254L << ((index & 7) << 3));
    }

    /**
     * Sums the hash of each element, so the result does not depend on slot order and is the same
     * for equal sets.
     */
    public final int hashCode() {
        int[] iArr = slots;
        long[] jArr = control;
        int iHashCode = 0;
        for (int i = 0; i < jArr.length - 1; i++) {
            long group = jArr[i];
            if ((group & ~(group << 7) & -9187201950435737472L) == -9187201950435737472L) {
                continue;
            }
            for (int j = 0; j < 8; j++) {
                if ((255 & group) < 128) {
                    iHashCode += Integer.hashCode(iArr[(i << 3) + j]);
                }
                group = group >> 8;
            }
        }
        return iHashCode;
    }

    /**
     * Lists the elements in slot order, for example "[3, 1]"; an empty set gives "[]".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        int[] iArr = slots;
        long[] jArr = control;
        int count = 0;
        for(int i = 0; i < jArr.length - 1; i++){
            long group = jArr[i];

            if ((group & ~(group << 7) & -9187201950435737472L) == -9187201950435737472L) {
                continue;
            }
            for(int iv = 0; iv < 8; iv++){
                if((255&group) < 128){
                    int element = iArr[(i << 3) + iv];
                    if (count == -1) {
                        sb.append((CharSequence) "...");
                        String strObject2 = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(strObject2, "StringBuilder().apply(builderAction).toString()");
                        return strObject2;
                    }
                    if (count != 0) {
                        sb.append((CharSequence) ", ");
                    }
                    sb.append(element);
                    count++;
                }
                group = (group >> 8);
            }
        }
        sb.append((CharSequence) "]");

        String strObject = sb.toString();
        Intrinsics.checkNotNullExpressionValue(strObject, "StringBuilder().apply(builderAction).toString()");
        return strObject;
    }
}
