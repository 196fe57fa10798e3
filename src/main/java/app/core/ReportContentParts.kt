/*
 * Parts of the report screen: a tab row over every ReportTab, and an upgrade action that starts
 * the REPORT purchase through the given result launcher.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** A launcher of the purchase screen. */
typealias ActivityLauncher = ActivityResultLauncher<Intent>

/** ReportContent's tab row: one tab per ReportTab, premium ones marked. */
fun TabsContent(kind: Int, pickerState: ReportViewModel, selectedTab: State<ReportTab>): @Composable () -> Unit = {
    ReportTab.entries.forEach { t ->
        val label = if (t.isPremium) "${t.label}🔒" else t.label
        // Tabs follow ReportTab's declaration order; a tab is selected by comparing against the
        // state's current value, so the highlight moves when that state changes, and clicks go
        // through DeferredAction with the view model and tab.
        Tab(selected = selectedTab.value == t, onClick = DeferredAction(7, pickerState, t)::invoke, text = { Text(label) })
    }
}

/** ReportContent's upgrade button: starts the purchase of the report. */
class PermissionRequestLambda(private val dataSource: ActivityLauncher, private val context: Context, private val value: Int) : () -> Unit {
    override fun invoke() {
        CallType.REPORT.startPurchase(context, dataSource)
    }
}
