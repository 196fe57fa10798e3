package app.core

import androidx.compose.runtime.MutableState

/**
 * A dialog's cancel click: sets the dialog's visible flag to false.
 */
class StateCallbackLambda(private val state: MutableState<Boolean>, private val id: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
