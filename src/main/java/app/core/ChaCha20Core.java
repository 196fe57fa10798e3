/*
 * Runs the mixing steps of a 32-bit add-rotate-xor block function on a 16-word int state held in
 * an array. quarterRound updates four words in place. doubleRounds applies it in column order,
 * then diagonal order. toIntArray turns little-endian bytes into words, and constants is built
 * with it.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class ChaCha20Core {
    public static final int[] constants = toIntArray(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    public static void quarterRound(int[] x, int a, int b, int c, int d) {
        int i2 = x[b];
        int i3 = x[a] + i2;
        x[a] = i3;
        int i4 = i3 ^ x[d];
        // Java keeps only the low five bits of a shift distance, so >>> -16 acts as >>> 16 and the
        // pair is a left rotate by 16; the later pairs rotate by 12, 8 and 7 the same way.
        x[d] = (i4 >>> (-16)) | (i4 << 16);
        int i5 = x[c] + x[d];
        x[c] = i5;
        int i6 = i5 ^ x[b];
        x[b] = (i6 >>> (-12)) | (i6 << 12);
        int i7 = x[a] + x[b];
        x[a] = i7;
        int i8 = i7 ^ x[d];
        x[d] = (i8 >>> (-8)) | (i8 << 8);
        int i9 = x[c] + x[d];
        x[c] = i9;
        int i10 = i9 ^ x[b];
        x[b] = (i10 >>> (-7)) | (i10 << 7);
    }

    public static void doubleRounds(int[] x) {
        // Ten passes of two rounds each give twenty rounds, and x must hold at least 16 words.
        for (int i = 0; i < 10; i++) {
            quarterRound(x, 0, 4, 8, 12);
            quarterRound(x, 1, 5, 9, 13);
            quarterRound(x, 2, 6, 10, 14);
            quarterRound(x, 3, 7, 11, 15);
            quarterRound(x, 0, 5, 10, 15);
            quarterRound(x, 1, 6, 11, 12);
            quarterRound(x, 2, 7, 8, 13);
            quarterRound(x, 3, 4, 9, 14);
        }
    }

    /**
     * Only whole 4-byte groups become words, so 16 bytes give 4 words and any trailing bytes are
     * dropped.
     */
    public static int[] toIntArray(byte[] bytes) {
        IntBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] words = new int[buffer.remaining()];
        buffer.get(words);
        return words;
    }
}
