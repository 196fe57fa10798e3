/*
 * Two small composables tied to activation: a fixed success title and a switch that stores whether
 * the drawer shows the operation log.
 */
package app.core

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** The title of the dialog that follows a confirmed activation. */
@Composable
fun OpLogDialogTitle() {
    Text("激活成功")
}

/** Turns the drawer's operation-log item on or off (show_op_log in activation_prefs). */
@Composable
fun UnifiedAppScreenWrapper() {
    val context = LocalContext.current
    // Remembering prefs avoids fetching them on every recomposition.
    val prefs = remember { ActivationState.prefs(context) }
    // Read once when the switch enters composition; a missing key means off.
    val shown = remember { mutableStateOf(prefs.getBoolean("show_op_log", false)) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("在侧边栏显示操作日志", Modifier.weight(1f))
        // State changes first so the switch moves at once, then apply writes the preference
        // asynchronously.
        Switch(checked = shown.value, onCheckedChange = {
            shown.value = it
            prefs.edit().putBoolean("show_op_log", it).apply()
        })
    }
}
