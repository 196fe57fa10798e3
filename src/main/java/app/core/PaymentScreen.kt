package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The payment confirm dialog's cancel label. */
@JvmField
val paymentButtonLabel: ComposableLambda = label { Text("取消") }

private fun label(block: @Composable RowScope.() -> Unit): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(0x50530001, false, block)
