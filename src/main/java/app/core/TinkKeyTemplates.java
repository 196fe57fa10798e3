package app.core;

public abstract class TinkKeyTemplates {
    public static final KeyManagerWrapper primitiveWrapper;
    public static final KeyFactory2 keyManager;
    public static final PrimitiveBinding keyManagerWrapper;
    public static final KeyTemplateFactory keyTemplateHolder;
    static {
        // The same type URL is used for the key factory and for the template.
        KeyTemplateName typeUrl = RandomIds.bytesOf("type.googleapis.com/google.crypto.tink.AesEaxKey");
        primitiveWrapper = new KeyManagerWrapper(AesEaxKeyType.class);
        keyManager = new KeyFactory2(typeUrl);
        keyManagerWrapper = new PrimitiveBinding(AesEaxPrimitive.class);
        KeyTemplateOptions options = new KeyTemplateOptions(2);
        keyTemplateHolder = new KeyTemplateFactory(typeUrl, options);
    }
}
