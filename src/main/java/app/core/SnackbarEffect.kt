/*
 * Each run through invoke starts from a fresh copy at stage 0, so stage only tracks progress
 * within that copy. After an SmsSendRequest, even with blank input, the model's state is reset,
 * and onDismissed runs if errorText is null. A FailureResult resets the model but never calls
 * onDismissed, and any other value does nothing.
 */
package app.core

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation

/**
 * 监听 uiState 变化并自动弹出 Snackbar 的协程 Effect。
 * - SmsSendRequest → 写通话记录
 * - FailureResult → 错误 Snackbar
 */
class SnackbarEffect(
    val context: Context,
    val model: CallViewModel,
    val onDismissed: Callback,
    val snackbarHostState: SnackbarHostState,
    val uiState: State<SelectionAction?>,
    val inputText: MutableState<String>,
    val errorText: MutableState<Int?>,
    completion: Continuation<Any?>?
) {

    var stage: Int = 0
    fun create(o: Any?, completion: Continuation<*>?): SnackbarEffect {
        return SnackbarEffect(
            context = context,
            model = model,
            onDismissed = onDismissed,
            snackbarHostState = snackbarHostState,
            uiState = uiState,
            inputText = inputText,
            errorText = errorText,
            completion = completion as Continuation<Any?>?
        )
    }

    suspend fun invoke(o: Any?, o1: Any?): Any? {
        return create(o, o1 as Continuation<*>?).invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(o: Any?): Any? {
        when (stage) {
            0 -> {
                val value = uiState.value
                if (value is SmsSendRequest) {
                    val text = inputText.value
                    // Blank input skips logging but still falls through to the reset below.
                    if (!text.isBlank()) {
                        stage = 1
                        AppUtils.logOperation(context, "新增通话记录", text)
                        // The input is cleared only after logging completes.
                        inputText.value = ""
                    }
                } else {
                    if (value is FailureResult) {
                        val message = value.message
                        val duration = SnackbarDuration.Long
                        stage = 2
                        // The action label and dismiss action stay at their defaults.
                        snackbarHostState.showSnackbar(message, duration = duration)
                        model.resetState()
                    }
                    // Any other value, including null, returns without resetting the model.
                    return Unit
                }
            }

            1 -> {
                // Stage 1 repeats the clear and continues to the shared reset.
                inputText.value = ""
            }

            2 -> {
                model.resetState()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        model.resetState()
        // onDismissed runs only while errorText holds no value.
        if (errorText.value == null) {
            onDismissed.invoke()
        }
        return Unit
    }
}
