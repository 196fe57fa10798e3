package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * The consent dialog at first start: agreeing needs both boxes ticked and stores the consent
 * (DeferredAction 3) before onAgreed; declining calls onDeclined.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DisclaimerDialog(onAgreed: () -> Unit, onDeclined: () -> Unit) {
    val context = LocalContext.current
    val userAgreementChecked = remember { mutableStateOf(false) }
    val privacyChecked = remember { mutableStateOf(false) }
    val agreed = userAgreementChecked.value && privacyChecked.value
    AlertDialog(
        onDismissRequest = {},
        confirmButton = composableLambdaInstance(-560067011, true,
            ScreenContentLambda(4) { if (agreed) DeferredAction(3, context, onAgreed).invoke() }) as @Composable () -> Unit,
        dismissButton = composableLambdaInstance(-994572609, true, ScreenContentLambda(5, onDeclined)) as @Composable () -> Unit,
        title = { Text("用户协议与隐私政策") },
        text = { PrivacyConsentContent(agreed, context, userAgreementChecked, privacyChecked) },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

object PrivacyConsentLambdas {
    @JvmField val surfaceContent: @Composable () -> Unit = {
        Text(
            "本应用读写本机的通话记录、读取联系人、写入短信，这些数据只保存在本机；激活和购买时会连接服务器，只发送激活所需的信息。",
            modifier = Modifier.padding(12.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
