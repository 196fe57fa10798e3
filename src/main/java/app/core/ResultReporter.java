/*
 * Callback that takes an int code and any Serializable payload.
 */
package app.core;

import java.io.Serializable;

/**
 * Receives the result code of a profile installation, with its data.
 */
public interface ResultReporter {
    void reportResult(int code, Serializable data);
}
