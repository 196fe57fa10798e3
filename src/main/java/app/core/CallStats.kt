/*
 * Sums up one number's calls and draws the home screen's stats card. CallStats.of folds a list of
 * calls into counts per type, total seconds and the latest date. StatsCardContent shows those
 * figures, and ContactStatsCard takes the card's place while the stats are loading or locked.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Call statistics of one number, shown in the home screen's stats card: calls per type, total
 * duration in seconds, time of the last call (0 when there is none).
 */
class CallStats(val countByType: Map<Int, Int>, val totalDuration: Long, val lastCall: Long) {
    companion object {
        /**
         * Example: calls of type 1, 1 and 3 lasting 30, 45 and 0 seconds give counts {1=2, 3=1}
         * and a total of 75. An empty list gives no counts, 0 and 0.
         */
        fun of(calls: List<CallLogEntry>) = CallStats(
            calls.groupingBy { it.type }.eachCount(),
            calls.sumOf { it.duration },
            calls.maxOfOrNull { it.date } ?: 0L
        )
    }
}

@Composable
fun StatsCardContent(stats: CallStats) {
    Column(Modifier.padding(12.dp)) {
        // Shows one "label N次" pair for each type present, in the map's order; types with no calls
        // do not appear.
        Text(
            stats.countByType.entries.joinToString("  ") { (type, count) -> CallHelperUtils.getLabel(type) + " " + count + "次" },
            style = MaterialTheme.typography.bodySmall
        )
        Text("总时长 ${stats.totalDuration}秒", style = MaterialTheme.typography.bodySmall)
        // A value of 0 means there were no calls, so the last-call line is left out.
        if (stats.lastCall > 0) {
            Text(
                "最近通话 " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(stats.lastCall)),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/** The stats card while the stats are locked: a click opens the trial dialog. */
@Composable
fun ContactStatsCard(loading: Boolean, vip: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner replaces the lock icon while loading; the row stays clickable either way.
        if (loading) {
            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
            Icon(Icons.Default.Lock, contentDescription = null, Modifier.size(16.dp))
        }
        Spacer(Modifier.width(8.dp))
        // Only the text depends on vip; the click action is the caller's in both cases.
        Text(if (vip) "查看通话统计" else "通话统计（VIP）", style = MaterialTheme.typography.bodySmall)
    }
}
