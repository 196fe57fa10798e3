/*
 * Implements coroutine delay on one shared scheduler thread: each wait becomes a scheduled task
 * that resumes the continuation.
 */
package app.core

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Delays for dispatchers that can't schedule: one daemon thread resumes the waiting continuations.
 */
@OptIn(InternalCoroutinesApi::class)
object FallbackDelay : Delay {
    /**
     * Daemon, so a pending delay never keeps the JVM from exiting.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "FallbackDelay").apply { isDaemon = true }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = scheduler.schedule({ continuation.resume(Unit) }, timeMillis, TimeUnit.MILLISECONDS)
        // Cancelling the coroutine drops its timer without interrupting a resume already running.
        continuation.invokeOnCancellation { future.cancel(false) }
    }
}
