/*
 * Builds four shared Tink helper objects for the AES-EAX key type once, when the class loads. Two
 * are bound to the parameters class and the key class, and two to the key type URL, which is
 * converted to Bytes first. They are static finals, so every user gets the same instances.
 */
package app.core;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

public abstract class TinkKeyTemplates {
    public static final KeyManagerWrapper primitiveWrapper;
    public static final KeyFactory2 keyManager;
    public static final PrimitiveBinding keyManagerWrapper;
    public static final KeyTemplateFactory keyTemplateHolder;
    static {
        Bytes typeUrl = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesEaxKey");
        primitiveWrapper = new KeyManagerWrapper(AesEaxParameters.class);
        keyManager = new KeyFactory2(typeUrl);
        keyManagerWrapper = new PrimitiveBinding(AesEaxKey.class);
        KeyTemplateOptions options = new KeyTemplateOptions(2);
        keyTemplateHolder = new KeyTemplateFactory(typeUrl, options);
    }
}
