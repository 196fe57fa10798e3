package app.core

import android.app.Application
import android.content.ContentUris
import android.provider.CallLog
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.CallLogBackup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes a record from the system call log, after keeping a copy in call_log_backups; then
 * refreshes the list and reports the outcome.
 */
class DeleteRecordJob(private val viewModel: CallViewModel, private val entry: CallLogEntry, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val message = try {
            val deleted = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(app).callLogBackupDao().insert(
                    CallLogBackup(originalId = entry.id, number = entry.number, name = entry.name, type = entry.type, date = entry.date, duration = entry.duration)
                )
                app.contentResolver.delete(ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, entry.id), null, null)
            }
            if (deleted > 0) "已删除通话记录" else "删除失败：记录不存在"
        } catch (e: Exception) {
            "删除失败：" + (e.message ?: e.javaClass.simpleName)
        }
        viewModel.refreshCallLogs()
        viewModel.setActionResult(message)
    }
}
