/*
 * Holds one public count starting at zero, changed directly by callers.
 */
package app.core

/**
 * A mutable count.
 */
class IntCounter {
    var count = 0
}
