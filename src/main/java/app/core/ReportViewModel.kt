/*
 * Reloads the report whenever the tab changes or a trial is granted, cancelling any load still
 * running. The load itself runs in StateTimerContinuation, and range changes go through
 * DateRangeSelectionHandler.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The report screen's controller: the selected period tab, the custom range bounds and the report
 * loaded for them. Premium tabs open when the app is activated or a trial use was granted here.
 */
class ReportViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val selectedTab = MutableStateFlow(ReportTab.WEEK)

    @JvmField
    val startMillis = MutableStateFlow(System.currentTimeMillis() - 30 * 86_400_000L)

    @JvmField
    val endMillis = MutableStateFlow(System.currentTimeMillis())

    val reportState = MutableStateFlow<PeriodReport?>(null)
    val isLoading = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    val unlocked = MutableStateFlow(false)
    val repository = MethodHolder(application)
    private var job: Job? = null

    /** Loads the report of the selected tab; a newer request cancels the one running. */
    fun startAnalysis() {
        // Once unlocked it stays unlocked for this view model; otherwise activation is checked
        // again on each load.
        unlocked.value = unlocked.value || ActivationState.isActivated(getApplication())
        job?.cancel()
        job = viewModelScope.launch {
            errorMessage.value = null
            try {
                StateTimerContinuation(this@ReportViewModel).invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure clears the loading flag and shows the exception's message,
                // which can be null inside the text.
                isLoading.value = false
                errorMessage.value = "分析失败：${e.message}"
            }
        }
    }

    fun selectReportTab(tab: ReportTab) {
        selectedTab.value = tab
        startAnalysis()
    }

    fun selectCustomRange(start: Long, end: Long) {
        DateRangeSelectionHandler(this).invoke(start, end)
    }

    /** Opens the premium tabs for this visit when the trial grants a use. */
    fun startTrial() {
        // Only a GuardPassed result unlocks and reloads; any other result leaves the premium tabs
        // locked and shows the used-up message.
        if (GuardHelper.check(getApplication(), CallType.REPORT) is GuardPassed) {
            unlocked.value = true
            startAnalysis()
        } else {
            errorMessage.value = "免费试用次数已用完，激活后可查看"
        }
    }
}
