/*
 * Contract for objects that expose a MessageInfo2 through one getter.
 */
package app.core;

public interface StateProvider {
    MessageInfo2 getMessageInfo();
}
