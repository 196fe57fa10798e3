package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the report screen: the selected period tab and the custom range bounds.
 */
class PickerState(application: Application) : AndroidViewModel(application) {
    @JvmField
    val selectedTab = MutableStateFlow(ReportTab.WEEK)

    @JvmField
    val startMillis = MutableStateFlow<Long?>(null)

    @JvmField
    val endMillis = MutableStateFlow<Long?>(null)

    fun refresh() {
        TODO("report: load the report of the selected period")
    }

    fun dismiss() {
        TODO("report: close the range picker")
    }
}
