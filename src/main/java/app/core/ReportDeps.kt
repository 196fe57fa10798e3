package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CallLog
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.KeyContact
import java.util.Calendar

/** Both reads the report needs: the call log and the contacts. */
fun hasCallLogPermission(context: Context): Boolean =
    context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
        context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

/** The system call log, newest first. */
class CallLogReader(private val context: Context) {
    fun getAllCallLogs(): List<CallLogEntry> {
        val projection = arrayOf(
            CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
            CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION,
        )
        val cursor = context.contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, "${CallLog.Calls.DATE} DESC")
            ?: return emptyList()
        return cursor.use { c ->
            buildList {
                while (c.moveToNext()) {
                    add(CallLogEntry(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getInt(3), c.getLong(4), c.getLong(5), 0))
                }
            }
        }
    }
}

/** A key contact's calls: its best REPORT_REF_DAYS window against the last one. */
class ContactHealth(val contact: KeyContact, val flagged: Boolean, val flagReason: String, val peakCalls: Int, val refCalls: Int)

class HealthMonitor(private val reader: CallLogReader, private val contacts: suspend () -> List<KeyContact>) {
    suspend fun loadHealthList(): List<ContactHealth> {
        val logs = reader.getAllCallLogs()
        val now = System.currentTimeMillis()
        val window = REPORT_REF_DAYS * 86_400_000L
        return contacts().map { contact ->
            val windows = logs.filter { numbersMatch(it.number, contact.number) && it.date <= now }
                .groupingBy { ((now - it.date) / window).toInt() }.eachCount()
            val ref = windows[0] ?: 0
            val peak = windows.values.maxOrNull() ?: 0
            // Calls fell under half of the contact's best window.
            val cooling = ref * 2 < peak
            ContactHealth(contact, cooling, if (cooling) "cooling" else "", peak, ref)
        }
    }
}

/** What CallStatsLoader reads: the call log, the key contacts and their health. */
class MethodHolder(context: Context) {
    val callLogReader = CallLogReader(context)
    val keyContactDao = AppDatabase.getInstance(context).keyContactDao()
    val healthMonitor = HealthMonitor(callLogReader) { keyContactDao.observeAll() }

    fun hourOf(millis: Long): Int = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.HOUR_OF_DAY)

    /** Each key contact's calls over the whole log, longest total first. */
    fun monthlyTotals(logs: List<CallLogEntry>, keyContacts: List<KeyContact>): List<ContactMilestone> =
        keyContacts.mapNotNull { key ->
            val calls = logs.filter { numbersMatch(it.number, key.number) }
            if (calls.isEmpty()) null
            else ContactMilestone(key.displayName.ifBlank { key.number }, calls.minOf { it.date }, calls.sumOf { it.duration }, calls.size)
        }.sortedByDescending { it.totalDurationSec }

    suspend fun loadReport(tab: ReportTab, start: Long, end: Long): PeriodReport =
        CallStatsLoader(tab, start, end, this).load()
}
