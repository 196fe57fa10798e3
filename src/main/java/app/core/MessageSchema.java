/*
 * Declares the operations on message objects: creating one, parsing it from a field parser, a byte
 * range or another reader, merging, computing sizes, checking equality and initialization, and
 * making it immutable.
 */
package app.core;

public interface MessageSchema {
    void makeImmutable(Object message);

    boolean isEqualTo(MessageInfo2 message, Object other);

    boolean isInitialized(Object message);

    Object newInstance();

    void parseField(Object message, FieldParser fieldParser, ExtensionLookup extensions);

    void parseFromBytes(Object message, byte[] data, int start, int end, ByteReader byteReader);

    void parseInto(Object message, CallDatabaseHelper callDatabaseHelper);

    int serializedSizeOf(MessageInfo2 message);

    int sizeOf(MessageInfo2 message);

    void mergeFrom(Object message, Object other);
}
