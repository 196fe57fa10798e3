/*
 * Renders one row of an operation-log list: the operation type and formatted time on one line, the
 * masked target below, and the detail only when present, followed by a divider. A caller builds
 * one instance with the whole list and a shared date formatter, then invokes it with each index
 * from a lazy list.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnedex.callhelper.data.OperationLog
import java.text.SimpleDateFormat
import java.util.Date

class OperationLogItem(
    private val logs: List<OperationLog>,
    private val dateFormat: SimpleDateFormat
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within logs, or this throws IndexOutOfBoundsException.
        val log = logs[index]
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the type to the start edge and the time to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = log.operationType,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = dateFormat.format(Date(log.timestamp)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Text(
                text = "目标：${log.targetMasked}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Skipping the Text for an empty detail leaves no blank line in the row.
            if (log.detail.isNotEmpty()) {
                Text(
                    text = log.detail,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Emitted after the Column, so every row, including the last, ends with a divider.
        HorizontalDivider()
    }
}
