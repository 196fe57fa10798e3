/*
 * Forwards to GuardScreen, passing the same view model and back action unchanged.
 */
package app.core

import androidx.compose.runtime.Composable

/**
 * The key-contact guard screen.
 */
@Composable
fun guardScreen(viewModel: ContactViewModel, onBack: () -> Unit) {
    GuardScreen(viewModel, onBack)
}
