package app.core;

/**
 * Reads the fields of a message; MessageSchema.parseField takes one.
 */
public interface FieldParser {
}
