package app.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

/**
 * Makes keys of one type from a key format: parses the serialized format, checks it, creates the
 * key.
 */
public interface CreationHelper {
    MessageLite parseFormat(ByteString format) throws InvalidProtocolBufferException;

    void validateFormat(MessageLite format) throws GeneralSecurityException;

    MessageLite create(MessageLite format) throws GeneralSecurityException;
}
