/*
 * When enabled and the text holds a non-blank number, logs it through GuardHelper as a simulated
 * incoming call, then clears the text.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class AutoDialTestContinuation(private val context: Context, private val enabled: State<Boolean>, private val text: MutableState<String>) {
    suspend fun invoke() {
        if (enabled.value && !StringUtils.isBlank(text.value)) {
            val number = text.value
            GuardHelper.logCallOperation(context, "启动模拟来电", number)
            // Clearing means a repeat run logs nothing until a new number is typed.
            text.value = ""
        }
    }
}
