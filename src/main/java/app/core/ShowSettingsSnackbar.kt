package app.core

import androidx.compose.material3.SnackbarHostState

/**
 * Shows one fixed snackbar message. Its result is not used.
 */
class ShowSettingsSnackbar(
    val hostState: SnackbarHostState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), ComposeLambda2 {
    override fun create(o: Any?, completion: Continuation<*>?): Continuation<*> {
        return ShowSettingsSnackbar(hostState, completion as Continuation<Any?>?)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>?) as ShowSettingsSnackbar)
            .invokeSuspend(Unit)
    }

    var stage: Int = 0

    override fun invokeSuspend(o: Any?): Any? {
        val u = CoroutineSingletons.COROUTINE_SUSPENDED
        when (stage) {
            0 -> {
                ResultKt.throwOnFailure(o)
                // stage is set before the call, so a resume enters stage 1.
                stage = 1
                val invokeSuspend: Any? = SnackbarHostState.`showSnackbar$default`(
                    hostState,
                    "无法打开设置，请手动在系统设置 > 默认应用中切换",
                    null, false, null, this,
                    14, null
                )
                if (invokeSuspend === u) {
                    return u
                }
            }

            // Resumed once the snackbar is gone; the result is ignored.
            1 -> ResultKt.throwOnFailure(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
