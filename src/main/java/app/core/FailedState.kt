package app.core

/**
 * Marker for a failed result.
 */
class FailedState
