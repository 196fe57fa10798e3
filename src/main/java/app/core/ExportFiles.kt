/*
 * Export result types, and the row content that shows one export format in a chooser list.
 */
package app.core

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A callback taking one value. */
typealias ValueCallback<T> = (T) -> Unit

/** A written export: the file's name in Downloads, the rows written, the file's URI. */
class ExportSuccess(val path: String, val count: Int, val uri: Uri)

/**
 * A failed export carries only its message for display.
 */
class ExportFailure(val message: String)

@Composable
fun ExportFormatItemContent(format: ExportFormat) {
    Column(Modifier.padding(12.dp)) {
        Text(format.label, style = MaterialTheme.typography.bodyLarge)
        // The extension is shown with a dot in front, so csv reads as .csv, in the smaller muted
        // style under the label.
        Text("." + format.extension, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
