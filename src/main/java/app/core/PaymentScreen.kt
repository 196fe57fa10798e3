package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The payment confirm dialog's cancel label. */
@JvmField
val paymentButtonLabel: ComposableLambda = composableLambdaInstance(0x50530001, false, @Composable { _: RowScope -> Text("取消") })
