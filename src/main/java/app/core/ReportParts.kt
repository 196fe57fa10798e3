/*
 * Composables that each take one part of a PeriodReport and pass it to a chart. A share helper
 * writes a poster bitmap to the cache and sends it through a chooser. HeatmapChart also adds an
 * all-day strip under the week grid.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun CallTypeChart(report: PeriodReport) {
    CallTypeDonut(report.totalIncoming, report.totalOutgoing, report.totalMissed)
}

@Composable
fun YearCallTypeChart(report: PeriodReport) {
    // The year tab reuses the period chart unchanged.
    CallTypeChart(report)
}

@Composable
fun CategoryChart(report: PeriodReport) {
    GroupCompareChart(report.contactGroups)
}

@Composable
fun TrendChart(report: PeriodReport) {
    ContactTrendChart(report.contactTrends)
}

/** The week × hour grid, then one row of all days by hour. */
@Composable
fun HeatmapChart(report: PeriodReport) {
    WeekHourHeatmap(report.weekHourHeatmap)
    // Wraps the single hourly list as a one-row grid so the heatmap drawer can paint it like the
    // weekly rows.
    val hours = arrayListOf(report.hourlyDistribution)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("全天", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.width(28.dp))
        // The strip is scaled by its own maximum rather than the grid's; max() needs
        // hourlyDistribution to hold at least one value.
        Canvas(Modifier.fillMaxWidth().height(12.dp), onDraw = HeatmapDrawer(hours, 0, report.hourlyDistribution.max(), Color(0xFF6A5AE0)))
    }
}

@Composable
fun DurationChart(report: PeriodReport) {
    DurationDistributionChart(report.callDurationBuckets)
}

@Composable
fun TopContactsChart(report: PeriodReport) {
    ContactRankChart(report.topContacts)
}

@Composable
fun NeglectedChart(report: PeriodReport) {
    report.neglectedKeyContacts.forEach { Text(it, fontSize = 13.sp) }
}

@Composable
fun PeakCallContent(peak: PeakCall) {
    Column {
        Text(peak.name, fontWeight = FontWeight.Medium)
        // A new formatter is made on each recomposition and shows the call's start time in the
        // default locale and time zone.
        Text(
            "${formatDuration(peak.durationSec)} · ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(peak.date))}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun YearMonthChart(report: PeriodReport) {
    MonthlyBarChart(report.monthlyDistribution)
}

/** Shares the year poster as a PNG through the app's file provider. */
fun shareYearReport(context: Context, bitmap: Bitmap) {
    // The name is fixed, so each share overwrites the previous poster.
    val file = File(context.cacheDir, "posters/year_report.png")
    file.parentFile?.mkdirs()
    // PNG is lossless, so compress ignores the quality of 100.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // getUriForFile needs a provider registered under this authority whose paths cover the posters
    // folder in the cache.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".posters", file)
    val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK lets the chooser start from a context that is not an activity.
    context.startActivity(Intent.createChooser(send, "分享年度报告").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
