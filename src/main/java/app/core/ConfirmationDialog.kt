package app.core

import androidx.compose.runtime.Composable

/**
 * A confirm dialog that hands the entered text to onConfirm.
 */
@Composable
fun confirmationDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Drawn by its feature.
}
