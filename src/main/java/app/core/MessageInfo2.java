package app.core;

/**
 * A message handled by a MessageSchema.
 */
public interface MessageInfo2 {
}
