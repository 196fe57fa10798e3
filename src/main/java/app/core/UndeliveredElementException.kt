package app.core

/**
 * Thrown when the handler for an element that was never delivered fails.
 */
class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
