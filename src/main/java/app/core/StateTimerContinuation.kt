/*
 * Loads a report on the IO dispatcher and publishes it to reportState, with isLoading set for the
 * duration of the load. Preset tabs request the range 0 to Long.MAX_VALUE, while CUSTOM uses the
 * stored start and end millis.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateTimerContinuation(private val owner: ReportViewModel) {
    suspend fun invoke() {
        owner.isLoading.value = true
        val mode = owner.selectedTab

        val stateFlow = owner.reportState
        if (mode.value != ReportTab.CUSTOM) {
            val tab = mode.value as ReportTab
            val report = withContext(Dispatchers.IO) { owner.repository.loadReport(tab, 0L, Long.MAX_VALUE) }
            stateFlow.value = report
        } else {
            val start = owner.startMillis.value as Long
            val end = owner.endMillis.value as Long
            val report = withContext(Dispatchers.IO) { owner.repository.loadReport(ReportTab.CUSTOM, start, end) }
            stateFlow.value = report
        }

        owner.isLoading.value = false
    }
}
