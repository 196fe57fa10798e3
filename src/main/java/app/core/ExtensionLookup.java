package app.core;

/**
 * Extensions known while parsing; MessageSchema.parseField takes one.
 */
public interface ExtensionLookup {
}
