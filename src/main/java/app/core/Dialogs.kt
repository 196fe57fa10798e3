package app.core

import androidx.compose.runtime.Composable

/**
 * The disclaimer dialog: agree (onConfirm) or not (onDismiss).
 */
@Composable
fun buildDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Drawn by the consent feature.
}
