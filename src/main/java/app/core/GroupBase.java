/*
 * Keeps a builder's default instance in one of two fields, depending on which constructor ran, and
 * copies the builder through Object.clone.
 */
package app.core;

/**
 * Base of the message builders: holds the default instance (info or initializer) and copies
 * itself.
 */
public abstract class GroupBase implements StateProvider, Cloneable {
    /**
     * Null when the initializer constructor ran, so getMessageInfo returns null then too.
     */
    public MessageInfo2 info;
    public GlobalInitializer initializer;

    public GroupBase(MessageInfo2 info) {
        this.info = info;
    }

    public GroupBase(GlobalInitializer initializer) {
        this.initializer = initializer;
    }

    public MessageInfo2 getInfo() {
        return info;
    }

    public GlobalInitializer getInitializer() {
        return initializer;
    }

    @Override
    public MessageInfo2 getMessageInfo() {
        return info;
    }

    /**
     * The class implements Cloneable, so clone does not throw here; the copy is shallow and shares
     * info and initializer with the original.
     */
    public final Object duplicate() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final Object copyNode() {
        return duplicate();
    }
}
