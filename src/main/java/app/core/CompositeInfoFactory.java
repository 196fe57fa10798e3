package app.core;

/**
 * Message info factories asked in turn, first to last.
 */
public final class CompositeInfoFactory {
    public MessageInfo[] factories;
}
