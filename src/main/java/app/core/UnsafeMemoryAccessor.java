/*
 * A MemoryAccessor over sun.misc.Unsafe. Every method switches on a stored selector that has only
 * a default branch, so every selector value behaves the same. Byte reads and writes go to
 * MemoryBridge, which takes its fast or slow path by a static flag. Booleans are stored as bytes,
 * and floats and doubles as their int and long bit patterns through getInt, putInt, getLong and
 * putLong.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public final int switching_field;

    public UnsafeMemoryAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.switching_field = i;
    }

    @Override
    public final boolean supportsUnaligned() {
        // Always reports that unaligned access is not supported.
        switch (this.switching_field) {
            default:
                return false;
        }
    }

    @Override
    public final byte getByte(long j, Object obj) {
        switch (this.switching_field) {
            default:
                if (MemoryBridge.fastPath) {
                    return MemoryBridge.getByteFast(j, obj);
                }
                return MemoryBridge.getByteSlow(j, obj);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        switch (this.switching_field) {
            default:
                if (MemoryBridge.fastPath) {
                    MemoryBridge.putByteFast(obj, j, b);
                    return;
                } else {
                    MemoryBridge.putByteSlow(obj, j, b);
                    return;
                }
        }
    }

    /**
     * Any nonzero byte reads as true. putBoolean writes 1 for true and 0 for false.
     */
    @Override
    public final boolean getBoolean(long j, Object obj) {
        switch (this.switching_field) {
            default:
                if (MemoryBridge.fastPath) {
                    return MemoryBridge.getByteFast(j, obj) != 0;
                } else {
                    return MemoryBridge.getByteSlow(j, obj) != 0;
                }
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.switching_field) {
            default:
                if (MemoryBridge.fastPath) {
                    MemoryBridge.putByteFast(obj, j, (byte) (z ? 1 : 0));
                    return;
                } else {
                    MemoryBridge.putByteSlow(obj, j, (byte) (z ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        switch (this.switching_field) {
            default:
                // Reads through the int accessor and reinterprets the bits. For example, 1.0f is
                // stored as 0x3F800000.
                return Float.intBitsToFloat(getInt(j, obj));
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.switching_field) {
            default:
                // putInt takes the bits first, then the offset and the object, which is a
                // different order from putFloat's parameters.
                putInt(Float.floatToIntBits(f), j, obj);
                return;
        }
    }

    @Override
    public final double getDouble(long j, Object obj) {
        switch (this.switching_field) {
            default:
                // Reads through the long accessor. For example, 1.0 is stored as the long
                // 0x3FF0000000000000.
                return Double.longBitsToDouble(getLong(j, obj));
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.switching_field) {
            default:
                // putLong keeps this method's order of object, offset and value, unlike putInt.
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }
}
