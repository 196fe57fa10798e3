package app.core

import androidx.compose.runtime.Composable

/**
 * A confirm dialog that hands the entered text (an activation code) to onConfirm.
 */
@Composable
fun confirmationDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    NumberInputDialog(onDismiss, onConfirm)
}
