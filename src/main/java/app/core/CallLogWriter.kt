/*
 * Turns call-log entries into export files. createDownloadFile makes a pending entry in Downloads.
 * writeCsv, writeText and writeJson each write the same five fields per entry to the given stream,
 * in the order of columnNames.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes call-log records as CSV.
 */
object CallLogWriter {
    /** Header row: one column per record field. */
    @JvmField
    val columnNames: List<String> = listOf("号码", "名称", "类型", "日期", "时长")
}

/**
 * The export's files: one pending file in Downloads, and one writer per ExportFormat in its order
 * (CSV, text, JSON). Each row: number, name, type label, date, duration in seconds.
 */
object CallLogFiles {
    @JvmStatic
    fun createDownloadFile(context: Context, fileName: String, mimeType: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, mimeType)
            // IS_PENDING set to 1 keeps the new file hidden from other apps until the writer
            // clears it; insert returns null when the entry cannot be made.
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        return context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Uses a new formatter for each entry; the date is in local time, and the duration is plain
     * seconds as text.
     */
    private fun fields(entry: CallLogEntry): List<String> = listOf(
        entry.number,
        entry.name,
        CallHelperUtils.getLabel(entry.type),
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(entry.date)),
        entry.duration.toString()
    )

    @JvmStatic
    fun writeCsv(stream: OutputStream, logs: List<*>) {
        val rows = listOf(CallLogWriter.columnNames) + logs.map { fields(it as CallLogEntry) }
        // Each field goes through LambdaDispatcher(4) before the fields are joined with commas;
        // every row, the header included, ends in CRLF.
        stream.write(rows.joinToString("") { row -> row.joinToString(",", postfix = "\r\n") { LambdaDispatcher(4).invoke(it) as String } }.toByteArray())
    }

    @JvmStatic
    fun writeText(stream: OutputStream, logs: List<*>) {
        // There is no header row: each record is five "label：value" lines followed by a blank
        // line.
        val text = logs.joinToString("") { entry ->
            CallLogWriter.columnNames.zip(fields(entry as CallLogEntry)).joinToString("\n", postfix = "\n\n") { (name, value) -> "$name：$value" }
        }
        stream.write(text.toByteArray())
    }

    @JvmStatic
    fun writeJson(stream: OutputStream, logs: List<*>) {
        val keys = listOf("number", "name", "type", "date", "duration")
        val array = JSONArray()
        // Every value, the duration included, is a JSON string, for example "duration":"45".
        logs.forEach { entry -> array.put(JSONObject(keys.zip(fields(entry as CallLogEntry)).toMap())) }
        stream.write(array.toString(2).toByteArray())
    }
}
