package app.core

import androidx.compose.runtime.MutableState

/**
 * A dialog's cancel click: clears the state that shows the dialog. Ids 20 and 24 hold the
 * selected item (cleared to null), the others a visible flag (cleared to false).
 */
class StateActionLambda(private val state: MutableState<Any?>, private val id: Int) : () -> Unit {
    override fun invoke() {
        state.value = if (id == 20 || id == 24) null else false
    }
}
