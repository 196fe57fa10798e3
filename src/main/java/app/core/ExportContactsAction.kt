package app.core

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportContactsAction(private val viewModel: CallViewModel,
    private val context: Context,
    private val exporter: ExportFormat,
    private val snackbarHostState: SnackbarHostState,
    private val loadingState: MutableState<Boolean> ) {
    suspend fun run() {
        loadingState.value = true
        val list = viewModel.records.value
        val defaultList = ExportDefaults.records
        // The export runs on the IO dispatcher so file writing stays off the main thread. The
        // snackbar is shown back on the caller's context.
        val ka = withContext(Dispatchers.IO) {
            CallLogExporter(list, exporter, context).export()
        }
        when (ka) {
            is ExportSuccess -> snackbarHostState.showSnackbar(
                "已导出 ${ka.count} 条到「下载」目录：${ka.path}",
                duration = androidx.compose.material3.SnackbarDuration.Long,
            )

            is ExportFailure -> snackbarHostState.showSnackbar(
                ka.message,
                duration = androidx.compose.material3.SnackbarDuration.Long,
            )
        }
        // This is cleared only after showSnackbar returns, which with Long duration means after
        // dismissal or timeout.
        loadingState.value = false
    }
}
