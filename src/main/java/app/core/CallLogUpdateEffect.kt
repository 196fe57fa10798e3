/*
 * Runs as one coroutine step for CallViewModel. It overwrites the record that has oldEntry's id
 * with newEntry's fields, then refreshes the list and publishes a message.
 */
package app.core

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CallLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes an edited record (newEntry) over the old one in the system call log, refreshes the list
 * and reports the outcome (to the edit screen through editOutcome, and to the home screen).
 */
class CallLogUpdateEffect(
    private val viewModel: CallViewModel,
    private val oldEntry: CallLogEntry,
    private val newEntry: CallLogEntry,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val values = ContentValues().apply {
            put(CallLog.Calls.NUMBER, newEntry.number)
            put(CallLog.Calls.CACHED_NAME, newEntry.name)
            put(CallLog.Calls.TYPE, newEntry.type)
            put(CallLog.Calls.DATE, newEntry.date)
            put(CallLog.Calls.DURATION, newEntry.duration)
        }
        val message = try {
            val updated = withContext(Dispatchers.IO) {
                // Updates by the row's id, not by number, so the number itself can change; the
                // result is the count of rows changed.
                app.contentResolver.update(ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, oldEntry.id), values, null, null)
            }
            // No changed row means no record has that id.
            if (updated > 0) "已保存通话记录" else "保存失败：记录不存在"
        } catch (e: Exception) {
            "保存失败：" + (e.message ?: e.javaClass.simpleName)
        }
        // The list is refreshed and the message is sent even when saving failed or threw.
        viewModel.refreshCallLogs()
        viewModel.setActionResult(message)
        viewModel.editOutcome.value = message
    }
}
