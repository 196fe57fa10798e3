/*
 * Renders a report screen: a tab row for the period, a progress bar while loading, and then either
 * a locked placeholder or the report body. Tab selection, loading, report data and the custom date
 * range all arrive as State objects, so the layout recomposes when any of them changes. Handlers
 * built from pickerState let the tabs and the custom range picker push changes back.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * compactMode is fixed for the instance and picks one of the two layouts. The other constructor
 * values are read as state on each composition.
 */
internal class ReportContent(
    private val compactMode: Boolean,
    private val dataSource: ActivityLauncher,
    private val context: Context,
    private val selectedTab: State<ReportTab>,
    private val pickerState: ReportViewModel,
    private val isLoading: State<Boolean>,
    private val selection: MutableState<Boolean>,
    private val reportState: State<PeriodReport?>,
    private val startMillis: State<Long>,
    private val endMillis: State<Long>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The selected index is the enum position of the current tab, and TabsContent receives
            // pickerState so tab clicks can update it.
            TabRow(
                selectedTabIndex = ReportTab.entries.indexOf(selectedTab.value as ReportTab),
                tabs = TabsContent(4, pickerState, selectedTab)
            )
            // The progress bar is drawn above the body without hiding it, so content that is
            // already loaded stays visible while loading.
            if (isLoading.value as Boolean) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // In compact mode the report and the date range are not read at all. lockedReport gets
            // only the current tab, a handler built from selection, and one built from dataSource
            // and context.
            if (compactMode) {
                val it = selectedTab.value as ReportTab
                val isLocalActivityPackage = PermissionClickAction(
                    selection = selection,
                    value = 15
                )
                val invoke = PermissionRequestLambda(
                    dataSource = dataSource,
                    context = context,
                    value = 4
                )
                lockedReport(it, isLocalActivityPackage, invoke)
            } else {
                val report = reportState.value
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The date picker appears only for the CUSTOM tab. It forwards the chosen
                    // start and end millis to DateRangeSelectionHandler, which passes them on to
                    // pickerState.
                    if (selectedTab.value as ReportTab == ReportTab.CUSTOM) {
                        val start = startMillis.value
                        val end = endMillis.value
                        val rangeHandler = DateRangeSelectionHandler(
                            pickerState
                        )
                        customRangePicker(start, end) { s, e -> rangeHandler.invoke(s, e) }
                    }
                    // A report is drawn only when it exists and its range matches the selected
                    // tab. If the YEAR tab is selected while a MONTH report is held, nothing is
                    // drawn.
                    if (report != null) {
                        if (report.range == selectedTab.value as ReportTab) {
                            // YEAR reports use their own layout, and every other matching range
                            // uses periodReportBody.
                            if (report.range == ReportTab.YEAR) yearReportContent(report) else periodReportBody(
                                report = report
                            )
                        } else Unit
                    } else Unit
                }
            }
        }
    }
}
