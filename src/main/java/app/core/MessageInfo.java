/*
 * Answers per message class whether a descriptor exists and returns it.
 */
package app.core;

/**
 * Gives the descriptor of a message class.
 */
public interface MessageInfo {
    MessageDescriptor getMessageInfo(Class messageType);

    boolean isSupported(Class messageType);
}
