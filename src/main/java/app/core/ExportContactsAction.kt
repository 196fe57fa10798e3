/*
 * Exports the view model's current call logs on the IO dispatcher and turns the exporter's outcome
 * into a message string for the user.
 */
package app.core

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportContactsAction(private val viewModel: CallViewModel,
    private val context: Context,
    private val exporter: ExportFormat) {
    suspend fun run(): String {
        val list = viewModel.callLogs.value
        val result = withContext(Dispatchers.IO) {
            (CallLogExporter(list, exporter, context, null) as suspend (CoroutineScope) -> Any?).invoke(this)
        }
        return when (result) {
            is ExportSuccess -> "已导出 ${result.count} 条到「下载」目录：${result.path}"

            is ExportFailure -> result.message
            else -> "导出失败"
        }
    }
}
