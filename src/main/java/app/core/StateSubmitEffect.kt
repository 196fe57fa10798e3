package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** ActionCallback's paid-action gate at another call site: it runs StartupCheckCoroutine's check. */
class StateSubmitEffect(
    private val context: Context,
    private val callback: () -> Unit,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val fourth: MutableState<*>,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same gate as StartupCheckCoroutine (ActionCallback kind 1), built at another call site.
        @Suppress("UNCHECKED_CAST")
        StartupCheckCoroutine(
            context, callback, first as MutableState<Int?>, second as MutableState<() -> Unit>,
            third as MutableState<Boolean?>, fourth as MutableState<Boolean>, null,
        ).run()
    }
}
