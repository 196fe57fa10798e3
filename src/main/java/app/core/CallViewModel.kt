package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of the call-log screens (home, add, edit).
 */
class CallViewModel(application: Application) : AndroidViewModel(application) {
    /** Set when the user has seen the answered-call hint. */
    @JvmField
    val answeredHint = MutableStateFlow(false)

    /** File formats of the call-log export. */
    enum class ExportFormat(@JvmField val extension: String, @JvmField val mimeType: String) {
        CSV("csv", "text/csv"),
    }

    companion object {
        /** Call types a record can take (CallLog.Calls type, label), in menu order. */
        @JvmField
        val options: List<Pair<Int, String>> = listOf(1 to "来电", 2 to "去电", 3 to "未接")

        @JvmField
        val callTypeLabels: Map<Int, String> = options.toMap()
    }
}
