package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes an edited record (newEntry) over the old one in the system call log.
 */
class CallLogUpdateEffect(
    private val viewModel: CallViewModel,
    private val oldEntry: CallLogEntry,
    private val newEntry: CallLogEntry,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TODO("call log: update the record")
    }
}
