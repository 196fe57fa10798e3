package app.core

import androidx.compose.runtime.Composable

/**
 * The add-record screen.
 */
@Composable
fun addCallScreen(viewModel: CallViewModel, onBack: () -> Unit) {
    // Drawn by the call-log feature.
}
