/*
 * Click action that writes one Boolean state; any value other than 1 or 2 leaves the state
 * untouched.
 */
package app.core

import androidx.compose.runtime.MutableState

/** Sets a dialog's visible flag: value 1 shows it, 2 hides it. */
class PermissionClickAction(private val selection: MutableState<Boolean>, private val value: Int) : () -> Unit {
    override fun invoke() {
        when (value) {
            1 -> selection.value = true
            2 -> selection.value = false
        }
    }
}
