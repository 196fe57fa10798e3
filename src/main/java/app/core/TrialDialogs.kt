package app.core

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.core.CallHelperUtils.Companion.formatActivationCode

/**
 * The dialog for a paid feature the app may not run: buy (onActivated only after a completed
 * purchase), enter an activation code (onActivate), enter a code kept elsewhere (onEnterCode), or
 * cancel. exhausted tells that the free uses are used up.
 */
@Composable
fun TrialRemainingDialog(
    onActivate: () -> Unit,
    onCancel: () -> Unit,
    onActivated: () -> Unit,
    onEnterCode: () -> Unit,
    exhausted: Boolean,
    callType: CallType
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> if (result.resultCode == Activity.RESULT_OK) onActivated() }
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = { callType.startPurchase(context, launcher) }) { Text("立即激活") }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text("取消") }
        },
        title = { Text(if (exhausted) "免费试用已用完" else "此功能需要激活") },
        text = {
            Column {
                Text("永久激活后即可无限使用。")
                TextButton(onClick = onActivate) { Text("输入激活码") }
                TextButton(onClick = onEnterCode) { Text("已有激活码") }
            }
        }
    )
}

/**
 * Asks for an activation code and hands it over formatted.
 */
@Composable
fun NumberInputDialog(onCancel: () -> Unit, onCode: (String) -> Unit) {
    val code = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = { onCode(code.value) }, enabled = code.value.isNotEmpty()) { Text("确定") }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text("取消") }
        },
        title = { Text("输入激活码") },
        text = {
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = formatActivationCode(it) },
                singleLine = true
            )
        }
    )
}
