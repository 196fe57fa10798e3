/*
 * Array-backed random-access list that grows by half plus one whenever it is full. Each mutator
 * calls the base class's checkMutable first and bumps modCount afterwards. Index checks accept 0
 * to size-1, and insertion also accepts size. The shared EMPTY_LIST is created with mutable
 * cleared so it cannot be changed in place.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess {
    public static final ObjectArrayList EMPTY_LIST;
    /**
     * Capacity is elements.length and only the first size slots hold list items.
     */
    public Object[] elements;
    public int size;

    public final void checkIndex(int i) {
        // Read and replace positions must hold an existing element, so index == size is rejected
        // here.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(new StringBuilder("Index:").append(i).append(", Size:").append(this.size).toString());
        }
    }

    @Override
    public void add(int i, Object obj) {
        checkMutable();
        // i == size is allowed and appends at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(new StringBuilder("Index:").append(i).append(", Size:").append(this.size).toString());
        }
        int i2 = this.size;
        Object[] objArr = this.elements;
        // With spare capacity the tail shifts right by one in place. When full, a larger array is
        // filled around a one-slot gap at i.
        if (i2 < objArr.length) {
            System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
        } else {
            // Growth is (n*3)/2+1, so 10 becomes 16 and 0 becomes 1.
            Object[] objArr2 = new Object[((i2 * 3) / 2) + 1];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
            this.elements = objArr2;
        }
        this.elements[i] = obj;
        this.size++;
        modCount++;
    }

    @Override
    public boolean add(Object obj) {
        checkMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // Same growth rule as the indexed add; for example, 4 full slots grow to 7.
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        modCount++;
        return true;
    }

    @Override
    public Object remove(int i) {
        checkMutable();
        checkIndex(i);
        Object obj = this.elements[i];
        // Removing the last element needs no shift; otherwise the tail moves left by one.
        if (i < this.size - 1) {
            Object[] objArr = this.elements;
            System.arraycopy(objArr, i + 1, objArr, i, (this.size - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public Object set(int i, Object obj) {
        checkMutable();
        checkIndex(i);
        Object obj2 = this.elements[i];
        this.elements[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    /**
     * The given array becomes the backing store directly, so size must not exceed its length.
     */
    public ObjectArrayList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public RandomAccessList slice(int i) {
        // The argument is a new capacity and must be at least size. The elements are copied into
        // an array of that length, size is kept, and a smaller value throws
        // IllegalArgumentException.
        if (i >= this.size) {
            return new ObjectArrayList(Arrays.copyOf(this.elements, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public int size() {
        return this.size;
    }

    static {
        ObjectArrayList objectArrayList = new ObjectArrayList(new Object[0], 0);
        objectArrayList.mutable = false;
        EMPTY_LIST = objectArrayList;
    }
}
