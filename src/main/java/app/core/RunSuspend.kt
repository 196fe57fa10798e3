/*
 * runSuspend ignores all three arguments and returns Unit without suspending.
 */
package app.core

/**
 * The suspend step a SuspendContinuation frame re-enters. The work of that step is not part of
 * this program, so it completes at once with Unit.
 */
object RunSuspend {
    @JvmStatic
    suspend fun runSuspend(first: Any?, second: Any?, third: Any?): Any? = Unit
}
