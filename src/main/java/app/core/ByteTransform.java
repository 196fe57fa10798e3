/*
 * Contract for turning a slice of a byte array into a new byte array.
 */
package app.core;

public interface ByteTransform {
   byte[] transform(byte[] bArr, int i, int i2);
}
