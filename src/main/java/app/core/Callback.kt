package app.core

/** A click handler. */
typealias Callback = () -> Unit
