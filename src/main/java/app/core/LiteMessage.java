/*
 * Base for generated messages; getDefaultInstance builds a fresh instance through the no-argument
 * constructor, which must exist and be accessible or the reflective call throws.
 */
package app.core;

/**
 * Base of generated messages; dynamicMethod(3) gives the message's descriptor.
 */
public abstract class LiteMessage {
    public static LiteMessage getDefaultInstance(Class<? extends LiteMessage> messageType) throws ReflectiveOperationException {
        return messageType.getDeclaredConstructor().newInstance();
    }

    public abstract Object dynamicMethod(int method);
}
