package core

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext

/** androidx.activity.compose.setContent under the name the activities call. */
fun ComponentActivity.setContentMain(parent: CompositionContext? = null, content: @Composable () -> Unit) =
    setContent(parent, content)
