/*
 * Shows one snackbar saying the system settings could not be opened and the default app must be
 * switched there by hand. stage makes a second pass through invokeSuspend on the same instance
 * throw instead of showing the message again.
 */
package app.core

import androidx.compose.material3.SnackbarHostState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShowSettingsSnackbar(
    val hostState: SnackbarHostState,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend(Unit)
    }

    var stage: Int = 0

    suspend fun invokeSuspend(o: Any?): Any? {
        when (stage) {
            0 -> {
                stage = 1
                hostState.showSnackbar(
                    "无法打开设置，请手动在系统设置 > 默认应用中切换",
                )
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
