/*
 * Shows one contact's calls. The caller passes a hash of the number and a display name as extras.
 * onCreate reads the whole call log through CallLogReader, keeps the calls whose numberHash equals
 * that hash, and lists them once as a fixed Compose list.
 */
package app.core

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One contact's calls from the call log, found by the hash of the number. */
class CallDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, so the screen still opens.
        val hash = intent.getStringExtra(EXTRA_NUMBER_HASH) ?: ""
        val name = intent.getStringExtra(EXTRA_NAME) ?: ""
        val calls = CallLogReader(this).getAllCallLogs().filter { numberHash(it.number) == hash }
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // Only incoming, outgoing and missed calls have labels here; any other type, such as a
        // rejected call (type 5), shows an empty label.
        val types = mapOf(1 to "来电", 2 to "去电", 3 to "未接")
        setContent {
            MaterialTheme {
                Column(Modifier.padding(16.dp)) {
                    Text(name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    LazyColumn {
                        // Each row shows the date to the minute, the type label and
                        // formatDuration's text for the seconds.
                        items(calls) { call ->
                            Text("${fmt.format(Date(call.date))}  ${types[call.type] ?: ""}  ${formatDuration(call.duration)}", Modifier.padding(vertical = 6.dp))
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val EXTRA_NUMBER_HASH = "number_hash"
        const val EXTRA_NAME = "name"
    }
}
