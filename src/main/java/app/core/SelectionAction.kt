package app.core

/** The add-call screen's outcome: the row was written (SmsSendRequest), or it failed with a message. */
sealed interface SelectionAction

data object SmsSendRequest : SelectionAction

data class FailureResult(val message: String) : SelectionAction
