@file:JvmName("CoreFunctions")

package app.core

import androidx.compose.runtime.Composable

/** Content with one action. */
@Composable
fun ActionContent(action: () -> Unit) {
    // Drawn by its feature.
}

/** Panel with one action. */
@Composable
fun ActionPanel(action: () -> Unit) {
    // Drawn by its feature.
}
