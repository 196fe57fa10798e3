/*
 * Emulates single-byte access by reading the aligned 4-byte word holding the byte and shifting.
 * Fast variants count bytes from the high end of the word, as big-endian memory lays them out,
 * slow ones from the low end. Writes read the word, replace one byte and write the word back,
 * which is not atomic.
 */
package app.core;

import java.lang.reflect.Field;
import java.nio.ByteOrder;
import sun.misc.Unsafe;

/**
 * Byte access built on aligned int access: the fast variants are for big-endian memory, the slow
 * ones for little-endian.
 */
public final class MemoryBridge {
    public static final boolean fastPath = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    /**
     * Null when reflection fails, and then every method here throws NullPointerException.
     */
    private static final Unsafe UNSAFE = unsafe();

    private static Unsafe unsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static byte getByteFast(long offset, Object target) {
        // Example: offset 5 reads the word at 4; ~5 & 3 is 2, so the shift is 16 and the byte
        // second from the high end is returned.
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) (((~offset) & 3) << 3));
    }

    public static byte getByteSlow(long offset, Object target) {
        // Example: offset 5 gives shift 8, the second-lowest byte, matching little-endian order.
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) ((offset & 3) << 3));
    }

    public static void putByteFast(Object target, long offset, byte value) {
        int shift = (((int) ~offset) & 3) << 3;
        int word = UNSAFE.getInt(target, offset & ~3L);
        // The mask clears the byte's 8 bits, and the value is masked to 255 so sign extension
        // cannot spill into other bytes.
        UNSAFE.putInt(target, offset & ~3L, (word & ~(255 << shift)) | ((value & 255) << shift));
    }

    public static void putByteSlow(Object target, long offset, byte value) {
        int shift = (((int) offset) & 3) << 3;
        int word = UNSAFE.getInt(target, offset & ~3L);
        UNSAFE.putInt(target, offset & ~3L, (word & ~(255 << shift)) | ((value & 255) << shift));
    }
}
