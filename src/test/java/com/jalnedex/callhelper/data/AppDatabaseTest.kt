/*
 * Exercises AppDatabase on a fresh file and on files left at schema versions 3 and 4. Every test
 * begins and ends with the singleton closed and cleared, so getInstance opens the file anew.
 * rawFile writes an old-version file before that first open, so Room must upgrade it. The tests
 * then check which rows survive, how old rows are reshaped and that the file ends at version 5.
 */
package com.jalnedex.callhelper.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppDatabaseTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun setUp() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @After fun tearDown() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun freshDatabaseKeepsContactsAndTheirReminders() = runBlocking {
        val db = AppDatabase.getInstance(context)
        // getInstance hands back the same object while INSTANCE is set, which is why setUp and
        // tearDown clear it.
        assertSame(db, AppDatabase.getInstance(context))
        val contacts = db.keyContactDao()
        val reminders = db.guardReminderDao()
        // An id of 0 lets Room generate the key on insert. The returned id is copied in to compare
        // against the stored row.
        val ann = KeyContact(0, "+100", "Ann", "Family", 7, 0L, 5L)
        val annId = contacts.insert(ann)
        val bobId = contacts.insert(KeyContact(0, "+200", "Bob", "Friend", -1, 0L, 6L))
        assertEquals(ann.copy(id = annId), contacts.getById(annId))
        val reminderId = reminders.insert(GuardReminder(contactId = annId, firedAt = 1_000L, kind = "overdue"))
        reminders.insert(GuardReminder(contactId = bobId, firedAt = 1_000L, kind = "overdue"))
        // The last argument is a lower bound. With 999, the reminder fired at 1000 is found; with
        // 1000 it is not. So only reminders fired strictly after the bound count.
        assertEquals(GuardReminder(reminderId, annId, 1_000L, "overdue"), reminders.getLatest(annId, "overdue", 999L))
        assertNull(reminders.getLatest(annId, "overdue", 1_000L))

        contacts.deleteById(annId)
        // Contact and reminders are deleted by separate calls. Bob's contact and reminder stay, as
        // the last asserts show.
        reminders.deleteByContactId(annId)
        assertEquals(listOf(bobId), contacts.observeAll().map { it.id })
        assertNull(reminders.findById(reminderId))
        assertEquals(bobId, reminders.getLatest(bobId, "overdue", 0L)?.contactId)
    }

    @Test
    fun freshDatabaseKeepsConfigsLogsAndBackups() = runBlocking {
        val db = AppDatabase.getInstance(context)
        assertNull(db.fakeCallConfigDao().peek())
        db.fakeCallConfigDao().insert(FakeCallConfig(callerName = "Old", savedAt = 1L))
        db.fakeCallConfigDao().insert(FakeCallConfig(callerName = "New", delaySeconds = 10, vibrate = false, savedAt = 2L))
        // peek returns the second row (id 2, savedAt 2), not the first. Every field not passed
        // keeps its default, such as brand "DEFAULT".
        assertEquals(FakeCallConfig(2, "New", "", 10, "", false, "", "DEFAULT", 0, 2L), db.fakeCallConfigDao().peek())
        db.fakeCallConfigDao().deleteAll()
        assertNull(db.fakeCallConfigDao().peek())

        db.smsConfigDao().insert(SmsConfig(senderName = "Old", timestamp = 1L, savedAt = 1L))
        db.smsConfigDao().insert(SmsConfig(senderName = "New", body = "hi", timestamp = 3L, statusType = 2, savedAt = 2L))
        assertEquals(SmsConfig(2, "New", "", "hi", 3L, 2, 0, 2L), db.smsConfigDao().peek())

        val logs = db.operationLogDao()
        logs.insert(OperationLog(1L, 10L, "add", "138****0000", ""))
        logs.insert(OperationLog(2L, 20L, "fake call", "110", "late"))
        // getAll lists id 2 (timestamp 20) before id 1 (timestamp 10).
        assertEquals(listOf(2L, 1L), logs.getAll().map { it.id })
        logs.deleteById(2L)
        assertEquals(listOf(1L), logs.getAll().map { it.id })

        db.callLogBackupDao().insert(CallLogBackup(originalId = 7L, number = "+1", name = "Ann", type = 2, date = 3L, duration = 4L, backupTime = 5L))
        // The backup's own id is generated as 1 on the empty table, while originalId keeps the 7
        // it was given.
        assertEquals(CallLogBackup(1L, 7L, "+1", "Ann", 2, 3L, 4L, 5L), db.callLogBackupDao().getById(1L))
    }

    @Test
    fun version4FileKeepsItsRowsAndGainsTheConfigTables() = runBlocking {
        rawFile(4) {
            execSQL("CREATE TABLE key_contacts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, number TEXT NOT NULL DEFAULT '', displayName TEXT NOT NULL DEFAULT '', groupType TEXT NOT NULL DEFAULT 'Unspecified', cadenceDays INTEGER NOT NULL DEFAULT 0, anniversary INTEGER NOT NULL DEFAULT 0, createdAt INTEGER NOT NULL DEFAULT 0)")
            execSQL("INSERT INTO key_contacts VALUES (3, '+300', 'Cy', 'Work', 14, 9, 8)")
            execSQL("INSERT INTO guard_reminders (contactId, firedAt, kind) VALUES (3, 50, 'overdue')")
            execSQL("INSERT INTO operation_log VALUES (4, 40, 'add', '139****1111', 'x')")
        }
        val db = AppDatabase.getInstance(context)
        assertEquals(listOf(KeyContact(3, "+300", "Cy", "Work", 14, 9L, 8L)), db.keyContactDao().observeAll())
        assertEquals(GuardReminder(1, 3, 50L, "overdue"), db.guardReminderDao().findById(1))
        assertEquals(listOf(OperationLog(4, 40L, "add", "139****1111", "x")), db.operationLogDao().getAll())
        // The config tables exist after the upgrade: the fake-call one is empty and the SMS one
        // accepts and returns a row.
        assertNull(db.fakeCallConfigDao().peek())
        db.smsConfigDao().insert(SmsConfig(body = "b", savedAt = 1L))
        assertEquals("b", db.smsConfigDao().peek()?.body)
        // Once Room has opened and upgraded the file, its stored version reads 5.
        assertEquals(5, db.openHelper.readableDatabase.version)
    }

    @Test
    fun version3FileKeepsOnlyGuardTargetsAndNamesBlankOnesByNumberOrEmpty() = runBlocking {
        // Version-3 contacts have nullable number and name, no group, cadence or anniversary
        // columns, and an isGuardTarget flag.
        rawFile(3) {
            execSQL("CREATE TABLE key_contacts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, number TEXT, displayName TEXT, createdAt INTEGER NOT NULL, isGuardTarget INTEGER NOT NULL DEFAULT 0)")
            execSQL("INSERT INTO key_contacts VALUES (1, '+1', 'Ann', 10, 1), (2, '+2', '', 20, 1), (3, '+3', 'Cy', 30, 0), (4, NULL, '', 40, 1)")
        }
        val contacts = AppDatabase.getInstance(context).keyContactDao().observeAll().sortedBy { it.id }
        // Expected upgrade result. Row 3 (flag 0) is dropped. Row 2, with an empty name, takes its
        // number "+2" as name. Row 4, with a NULL number, gets empty strings. The new columns get
        // "Unspecified", 0 and 0, while createdAt is kept.
        assertEquals(
            listOf(KeyContact(1, "+1", "Ann", "Unspecified", 0, 0L, 10L), KeyContact(2, "+2", "+2", "Unspecified", 0, 0L, 20L), KeyContact(4, "", "", "Unspecified", 0, 0L, 40L)),
            contacts
        )
    }

    /** Writes the app's database file at [version] with the version-3 reminder and log tables plus [tables]. */
    private fun rawFile(version: Int, tables: SQLiteDatabase.() -> Unit) {
        // This is the file name getInstance opens, so writing it first makes Room find an old
        // version instead of creating a new file.
        val file = context.getDatabasePath("call_helper.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { raw ->
            raw.execSQL("CREATE TABLE guard_reminders (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, contactId INTEGER NOT NULL, firedAt INTEGER NOT NULL, kind TEXT NOT NULL)")
            raw.execSQL("CREATE TABLE operation_log (id INTEGER NOT NULL, timestamp INTEGER NOT NULL, operationType TEXT NOT NULL, targetMasked TEXT NOT NULL, detail TEXT NOT NULL, PRIMARY KEY(id))")
            raw.tables()
            // The version is set last, stamping the file with the schema version Room will upgrade
            // from.
            raw.version = version
        }
    }
}
