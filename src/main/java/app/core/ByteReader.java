package app.core;

/**
 * Decoder state for MessageSchema.parseFromBytes.
 */
public interface ByteReader {
}
