package app.core

import androidx.compose.runtime.Composable

/**
 * A screen drawn from its model, with a back action.
 */
@Composable
fun screenContent(onBack: () -> Unit, model: ScreenModel) {
    // Drawn by its feature.
}
