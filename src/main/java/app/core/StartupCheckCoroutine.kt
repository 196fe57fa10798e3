/*
 * Gates startup as a suspend function over a CoroutineScope. When EnvCheck allows skipping, or
 * GuardHelper.check passes, onSuccess runs at once. When the check is pending, the callback is
 * stored in pendingCallback, and checkedFlag and loadingState are set so the caller can resume it
 * later.
 */
package app.core

import android.content.Context

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

open class StartupCheckCoroutine(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val errorState: MutableState<Int?>,
    private val pendingCallback: MutableState<() -> Unit>,
    private val checkedFlag: MutableState<Boolean?>,
    private val loadingState: MutableState<Boolean>,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (EnvCheck.canSkipStartupCheck(context)) {
            onSuccess.invoke()
            return
        }
        when (val outcome = GuardHelper.check(context)) {
            is GuardPassed -> {
                onSuccess.invoke()
                // onSuccess runs before errorState receives outcome.value.
                errorState.value = outcome.value
            }
            is GuardPending -> {
                pendingCallback.value = onSuccess
                checkedFlag.value = outcome.flag
                loadingState.value = true
            }
        }
    }
}
