/*
 * Keeps the device's call log in StateFlows that the screens collect, and reads, adds, edits and
 * deletes records through the call-log content provider. refreshCallLogs is the one place the list
 * is reloaded. addCallLog and CallLogUpdateEffect call it after writing, and it also recomputes
 * contactStats for the watched number and updates isVip.
 */
package app.core

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CallLog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the call-log screens (home, add, edit): the system call log, newest first.
 */
class CallViewModel(application: Application) : AndroidViewModel(application) {
    /** Set when the user has seen the answered-call hint. */
    @JvmField
    val answeredHint = MutableStateFlow(false)

    /**
     * Newest call first, because readCallLogs sorts by date, descending.
     */
    val callLogs = MutableStateFlow<List<CallLogEntry>>(emptyList())
    /**
     * The message for the home screen; edits set it through setActionResult.
     */
    val actionResult = MutableStateFlow<String?>(null)

    /** The number whose calls are summed into contactStats. */
    val phoneNumber = MutableStateFlow("")
    val contactStats = MutableStateFlow<CallStats?>(null)
    val isRefreshing = MutableStateFlow(false)

    /** Whether the app is activated. */
    val isVip = MutableStateFlow(false)

    /** Outcome of the add screen's save, null while there is none. */
    val addState = MutableStateFlow<SelectionAction?>(null)

    /** Sums the listed calls of this number into contactStats (none for a blank number). */
    fun setPhoneNumber(number: String) {
        phoneNumber.value = number
        // Matches the number string exactly against the current list. With calls from "123" and
        // "+123", setting "123" counts only the first; a blank number clears the stats.
        contactStats.value = number.takeIf { it.isNotBlank() }?.let { n -> CallStats.of(callLogs.value.filter { it.number == n }) }
    }

    fun setActionResult(message: String?) {
        actionResult.value = message
    }

    /** Reads the system call log; without the permission the list stays as it is. */
    fun refreshCallLogs() {
        val app = getApplication<Application>()
        // Without READ_CALL_LOG this returns before it touches isVip or isRefreshing.
        if (app.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) return
        // Checked on every refresh, so an activation that was just stored or removed shows on the
        // next reload.
        isVip.value = ActivationState.isActivated(app)
        viewModelScope.launch {
            isRefreshing.value = true
            val logs = withContext(Dispatchers.IO) { readCallLogs(app) }
            callLogs.value = logs
            // Computed again from the list just read, so the stats card matches what was loaded.
            contactStats.value = phoneNumber.value.takeIf { it.isNotBlank() }?.let { number ->
                CallStats.of(logs.filter { it.number == number })
            }
            isRefreshing.value = false
        }
    }

    fun deleteCallLog(entry: CallLogEntry) {
        // The deletion and what follows it run in DeleteRecordJob inside viewModelScope.
        viewModelScope.launch { DeleteRecordJob(this@CallViewModel, entry, null).invoke(this) }
    }

    /** Adds a call to the system call log; the outcome goes to addState. */
    fun addCallLog(number: String, name: String, type: Int, date: Long, duration: Long) {
        // Checked before the provider is touched; a refused number yields FailureResult with the
        // checker's message, and nothing is inserted.
        val refused = ServiceNumberChecker.checkNumber(number)
        if (refused != null) {
            addState.value = FailureResult(refused)
            return
        }
        val app = getApplication<Application>()
        viewModelScope.launch {
            // The number and name are stored trimmed, while the check above saw the raw text.
            val values = ContentValues().apply {
                put(CallLog.Calls.NUMBER, number.trim())
                put(CallLog.Calls.CACHED_NAME, name.trim())
                put(CallLog.Calls.TYPE, type)
                put(CallLog.Calls.DATE, date)
                // A missed call is stored with 0 seconds, whatever duration was typed.
                put(CallLog.Calls.DURATION, if (type == CallLog.Calls.MISSED_TYPE) 0L else duration)
            }
            // A returned row URI becomes SmsSendRequest. A null URI or any exception, such as a
            // missing write permission, becomes FailureResult with a message.
            addState.value = try {
                withContext(Dispatchers.IO) { app.contentResolver.insert(CallLog.Calls.CONTENT_URI, values) }
                    ?.let { SmsSendRequest } ?: FailureResult("添加失败")
            } catch (e: Exception) {
                FailureResult("添加失败：" + (e.message ?: e.javaClass.simpleName))
            }
            // Refreshes after success and failure alike, so the list matches the provider
            // afterwards.
            refreshCallLogs()
        }
    }

    /**
     * Puts addState back to null, the state with no outcome.
     */
    fun resetState() {
        addState.value = null
    }

    /** Writes the current list to the Downloads folder and returns the message to show. */
    suspend fun exportCallLogs(context: Context, format: ExportFormat): String =
        ExportContactsAction(this, context, format).run()

    companion object {
        /** Call types a record can take (CallLog.Calls type, label), in menu order. */
        @JvmField
        val options: List<Pair<Int, String>> = listOf(1 to "来电", 2 to "去电", 3 to "未接", 5 to "拒接")

        @JvmField
        val callTypeLabels: Map<Int, String> = options.toMap()

        // Reads every call-log row, newest first; a null cursor yields an empty list.
        private fun readCallLogs(context: Context): List<CallLogEntry> {
            val projection = arrayOf(
                CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
                CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.PHONE_ACCOUNT_ID
            )
            val cursor = context.contentResolver.query(
                CallLog.Calls.CONTENT_URI, projection, null, null, CallLog.Calls.DATE + " DESC"
            ) ?: return emptyList()
            return cursor.use { c ->
                buildList {
                    while (c.moveToNext()) {
                        // The column indexes follow the projection order above; a null number or
                        // name becomes an empty string.
                        add(CallLogEntry(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getInt(3), c.getLong(4), c.getLong(5), c.getInt(6)))
                    }
                }
            }
        }
    }
}

/** File formats of the call-log export, in the order CallLogExporter's writers take them. */
enum class ExportFormat(@JvmField val label: String, @JvmField val extension: String, @JvmField val mimeType: String) {
    CSV("CSV 表格", "csv", "text/csv"),
    TXT("纯文本", "txt", "text/plain"),
    JSON("JSON", "json", "application/json"),
}
