/*
 * Records operations on phone numbers in the app database and shows them as a list. Both public
 * writers go through writeOperationLog. It takes an ever-growing id from the clock, masks the
 * number and inserts on the IO dispatcher. OperationLogScreen reads the log once and lists it
 * under a top bar with a back action.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.OperationLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The operation log: its two writers and its screen (route "oplog").

object AppUtils {
    /** Logs an operation on a phone number (the number is stored masked). */
    suspend fun logOperation(context: Context, type: String, target: String) = writeOperationLog(context, type, target)
}

/** Logs a call operation on a phone number (the number is stored masked). */
suspend fun GuardHelper.logCallOperation(context: Context, type: String, number: String) = writeOperationLog(context, type, number)

/**
 * Shared by every writer in the process and holding the last id handed out, so ids strictly
 * increase for the life of the process.
 */
private val lastLogId = AtomicLong()

private suspend fun writeOperationLog(context: Context, type: String, target: String) {
    // For example, two calls at now=1000 get ids 1000 and 1001; a third at now=1001 then gets
    // 1002, since it+1 beats now.
    val now = System.currentTimeMillis()
    // The id comes from the time, one past the last one when two operations share a millisecond.
    val id = lastLogId.updateAndGet { maxOf(it + 1, now) }
    withContext(Dispatchers.IO) {
        AppDatabase.getInstance(context).operationLogDao().insert(OperationLog(id, now, type, maskNumber(target), ""))
    }
}

/** The number with its middle digits hidden: 138****5678. */
fun maskNumber(number: String): String {
    val n = number.trim()
    // Head and tail each take about a third of the trimmed length, capped at 3 and 4, so the star
    // count is never negative: 13800138000 gives 138****8000, "12345" gives 1**45, one character
    // becomes a single star and an empty string stays empty.
    val head = minOf(3, n.length / 3)
    val tail = minOf(4, (n.length + 1) / 3)
    return n.take(head) + "*".repeat(n.length - head - tail) + n.takeLast(tail)
}

/** The operation log, newest first; back leaves it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun OperationLogScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Starts as an empty list, so the placeholder shows until the DAO read returns; with no keys
    // the read runs once per entry into composition.
    val logs by produceState(emptyList<OperationLog>()) {
        value = AppDatabase.getInstance(context).operationLogDao().getAll()
    }
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
    Scaffold(
        topBar = composableLambdaInstance(-822524955, true, ScreenContentLambda(18, onBack)) as @Composable () -> Unit
    ) { padding ->
        if (logs.isEmpty()) {
            Text("暂无操作记录", Modifier.padding(padding).padding(16.dp))
        } else {
            val item = OperationLogItem(logs, dateFormat)
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                items(logs.size, key = { logs[it].id }) { index -> item(this, index) }
            }
        }
    }
}
