package app.core

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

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
                TextButton(onClick = onEnterCode) { Text("找回激活码") }
            }
        }
    )
}

/** The remaining-uses dialog HomeScreen shows after a paid action ran on a free use. */
@Composable
fun UsageCountDialog(remaining: Int, onDismiss: () -> Unit, onActivated: () -> Unit, feature: LockedFeature) =
    CallHelperUtils.TrialRemainingDialog(remaining, onDismiss, onActivated, feature)

/** HomeScreen's name for the code recovery dialog. */
@Composable
fun exportConfirmDialog(onCancel: () -> Unit, onCode: (String) -> Unit) = NumberInputDialog(onCancel, onCode)

/** The time until which code recovery is locked after ten failures (recover_lock). */
fun recoverBlockUntil(context: Context): Long {
    val lock = LockKey(context)
    lock.init()
    return SecurePrefs.open(context, "recover_lock", lock.key()).getLong("block_until", 0)
}

/**
 * Recovers the activation codes bought with an e-mail (recoverCodeJob) and hands the chosen one
 * over. While ten failures lock recovery, the server is not asked.
 */
@Composable
fun NumberInputDialog(onCancel: () -> Unit, onCode: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val msg = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val records = remember { mutableStateOf(emptyList<ActivationCode>()) }
    val account = remember { mutableStateOf("") }
    val blockUntil = remember { mutableStateOf(0L) }
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = {
                    val until = recoverBlockUntil(context)
                    if (until > System.currentTimeMillis()) {
                        blockUntil.value = until
                        msg.value = "连续失败次数过多，请10分钟后再试"
                    } else {
                        scope.launch { context.recoverCodeJob(loading, msg, email, code, records, account, blockUntil) }
                    }
                },
                enabled = !loading.value && email.value.isNotBlank() && code.value.isNotBlank()
            ) { Text("找回") }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text("取消") }
        },
        title = { Text("找回激活码") },
        text = {
            Column {
                OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text("购买邮箱") }, singleLine = true)
                OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text("验证码") }, singleLine = true)
                if (msg.value.isNotEmpty()) Text(msg.value, color = MaterialTheme.colorScheme.error)
                records.value.forEach { record ->
                    TextButton(onClick = { onCode(record.code) }) { Text(record.code) }
                }
            }
        }
    )
}
