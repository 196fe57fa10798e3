/*
 * Answers content-provider calls from one in-memory SQLite database. route maps a URI to a table
 * and fixed column values, and ensure creates that table and adds any column named by the values,
 * projection, selection or sort order. where then joins the selection, a trailing row id and the
 * fixed values with AND, with their arguments placed after the caller's.
 */
package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.BaseColumns

/**
 * Stand-in (stubs/) for a device's system provider (call_log, sms, com.android.contacts), registered by the start and the tests: one in-memory
 * SQLite table per path ("calls", "data_phones", ...), columns added on demand from values, projection
 * and selection; a trailing numeric segment is the row _id.
 */
open class SqliteStandInProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private val sqlWords = setOf("AND", "OR", "NOT", "NULL", "IS", "IN", "LIKE", "GLOB", "BETWEEN", "ASC", "DESC", "COLLATE", "NOCASE", "LIMIT", "OFFSET")

    override fun onCreate(): Boolean { db = SQLiteDatabase.create(null); return true }

    /** Table and fixed column values for a URI; override for aliases (e.g. sms/inbox = sms with type 1). */
    protected open fun route(uri: Uri): Pair<String, Map<String, Any>> =
        uri.pathSegments.filter { it.toLongOrNull() == null }.joinToString("_").ifEmpty { "root" }.replace(Regex("\\W"), "_") to emptyMap()

    private fun ensure(table: String, vararg sources: Any?) {
        val typed = sources.filterIsInstance<ContentValues>().firstOrNull()
        db.execSQL("CREATE TABLE IF NOT EXISTS $table (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT)")
        val have = db.rawQuery("PRAGMA table_info($table)", null).use { c -> buildSet { while (c.moveToNext()) add(c.getString(1).lowercase()) } }
        val wanted = sources.flatMap { s ->
            when (s) {
                is String -> Regex("(?<!['\\w])[A-Za-z_]\\w*(?!['\\w(])").findAll(s.replace(Regex("'[^']*'"), "")).map { it.value }.toList()
                is Array<*> -> s.filterIsInstance<String>()
                is Collection<*> -> s.filterIsInstance<String>()
                is ContentValues -> s.keySet().toList()
                else -> emptyList()
            }
        }
        // Unknown columns are added rather than rejected, so a misspelled column yields nulls or
        // no rows, where the real system providers throw.
        wanted.filter { it.uppercase() !in sqlWords && it.matches(Regex("\\w+")) && it.lowercase() !in have }.toSet()
            .forEach { db.execSQL("ALTER TABLE $table ADD COLUMN $it " + sqlType(typed?.get(it))) }
    }

    private fun sqlType(v: Any?) = when (v) {
        is Int, is Long, is Short, is Byte, is Boolean -> "INTEGER"; is Float, is Double -> "REAL"; is ByteArray -> "BLOB"; else -> "TEXT"
    }

    private fun where(uri: Uri, fixed: Map<String, Any>, selection: String?): Pair<String?, Array<String>> {
        val id = uri.lastPathSegment?.toLongOrNull()
        val parts = listOfNotNull(selection?.let { "($it)" }, id?.let { "_id = ?" }) + fixed.keys.map { "$it = ?" }
        return parts.joinToString(" AND ").ifEmpty { null } to (listOfNotNull(id) + fixed.values).map { it.toString() }.toTypedArray()
    }

    private fun merge(args: Array<String>?, extra: Array<String>) = (args?.toList().orEmpty() + extra).toTypedArray()

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val (table, fixed) = route(uri)
        ensure(table, projection, selection, sortOrder, fixed.keys)
        val (w, extra) = where(uri, fixed, selection)
        return db.query(table, projection, w, merge(args, extra).takeIf { it.isNotEmpty() }, null, null, sortOrder)
            .apply { setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val (table, fixed) = route(uri)
        val v = ContentValues(values ?: ContentValues()).apply { fixed.forEach { (k, x) -> put(k, x.toString()) } }
        ensure(table, v)
        val id = db.insert(table, null, v)
        return ContentUris.withAppendedId(uri, id).also { context!!.contentResolver.notifyChange(it, null) }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val (table, fixed) = route(uri)
        ensure(table, values, selection, fixed.keys)
        val (w, extra) = where(uri, fixed, selection)
        return db.update(table, values, w, merge(args, extra)).also { context!!.contentResolver.notifyChange(uri, null) }
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val (table, fixed) = route(uri)
        ensure(table, selection, fixed.keys)
        val (w, extra) = where(uri, fixed, selection)
        return db.delete(table, w, merge(args, extra)).also { context!!.contentResolver.notifyChange(uri, null) }
    }

    override fun getType(uri: Uri): String? = null
}

/** sms/inbox, sms/sent, ... are views of the one "sms" table with a fixed type, as in the real provider. */
class SmsStandInProvider : SqliteStandInProvider() {
    private val boxes = mapOf("inbox" to 1, "sent" to 2, "draft" to 3, "outbox" to 4)
    override fun route(uri: Uri): Pair<String, Map<String, Any>> =
        "sms" to (boxes[uri.pathSegments.firstOrNull()]?.let { mapOf("type" to it) } ?: emptyMap())
}
