package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a record from the system call log.
 */
class DeleteRecordJob(private val viewModel: CallViewModel, private val entry: CallLogEntry, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TODO("call log: delete the record")
    }
}
