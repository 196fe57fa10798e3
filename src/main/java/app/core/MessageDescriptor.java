package app.core;

/**
 * Describes the fields of a message class.
 */
public interface MessageDescriptor {
}
