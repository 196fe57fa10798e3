package app.core

import android.content.Context
import android.provider.CallLog

/**
 * Reads the device's call log (CallLog.Calls), newest first; an absent provider gives no rows.
 */
class CallLogReader(private val context: Context) {
    fun getCallLogs(): List<CallLogEntry> {
        val columns = arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION)
        val cursor = context.contentResolver.query(CallLog.Calls.CONTENT_URI, columns, null, null, CallLog.Calls.DATE + " DESC")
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
