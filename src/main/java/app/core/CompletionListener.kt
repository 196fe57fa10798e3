package app.core

/**
 * A listener waiting for a future's completion.
 */
class CompletionListener
