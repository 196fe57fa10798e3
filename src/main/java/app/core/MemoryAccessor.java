/*
 * Wraps Unsafe so subclasses choose how bytes, booleans, floats and doubles are accessed, while
 * int and long access goes straight to Unsafe. Offsets are raw: with an object they are field or
 * array offsets, and with a null target they are absolute addresses.
 */
package app.core;

import sun.misc.Unsafe;

/**
 * Reads and writes fields and array elements at raw offsets through Unsafe.
 */
public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean supportsUnaligned();

    public abstract byte getByte(long offset, Object target);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(long offset, Object target);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(long offset, Object target);

    public abstract void putDouble(Object target, long offset, double value);

    /**
     * No bounds or type checks are made; a wrong offset reads unrelated memory.
     */
    public final int getInt(long offset, Object target) {
        return unsafe.getInt(target, offset);
    }

    /**
     * Unlike putLong, value comes first here, so callers must not swap value and offset.
     */
    public final void putInt(int value, long offset, Object target) {
        unsafe.putInt(target, offset, value);
    }

    public final long getLong(long offset, Object target) {
        return unsafe.getLong(target, offset);
    }

    public final void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }
}
