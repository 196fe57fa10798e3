package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/** ActionCallback's paid-action gate at another call site: kind 1's arguments, StartupCheckCoroutine's check. */
@Suppress("UNCHECKED_CAST")
class ConnectivityProbe(
    context: Context,
    callback: () -> Unit,
    first: MutableState<*>,
    second: MutableState<*>,
    third: MutableState<*>,
    fourth: MutableState<*>,
    continuation: Continuation<Unit>?,
) : StartupCheckCoroutine(
    context, callback, first as MutableState<Int?>, second as MutableState<() -> Unit>,
    third as MutableState<Boolean?>, fourth as MutableState<Boolean>, continuation,
)
