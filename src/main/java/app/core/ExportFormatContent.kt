/*
 * Builds the export dialog body. A summary line changes wording depending on whether a search is
 * active, a note gives the save location, and then one tappable rounded card per ExportFormat
 * entry renders ExportFormatItemContent and reports the chosen format through onItemClick.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * 导出格式对话框内容
 */
@Composable
fun ExportFormatContent(
    searchActive: Boolean,
    recordCount: Int,
    onItemClick: ValueCallback<ExportFormat>
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // recordCount is shown unchanged in both branches; only the wording switches between
        // search results and all records.
        Text(
            text = if (searchActive) "将导出当前搜索结果 $recordCount 条记录" else "将导出全部 $recordCount 条记录",
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = "文件保存到手机「下载」目录",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(8.dp))
        // Cards appear in enum declaration order. clip comes before clickable, so the press
        // indication stays inside the 8 dp corners.
        ExportFormat.entries.forEach { format ->
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onItemClick(format) },
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
            ) {
                ExportFormatItemContent(format)
            }
            // This spacer also follows the last card, adding to the Column's 4 dp spacing.
            Spacer(Modifier.height(6.dp))
        }
    }
}
