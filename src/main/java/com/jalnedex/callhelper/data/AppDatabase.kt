/*
 * Defines the app's Room database: six entity tables at schema version 5, one DAO accessor per
 * table, and a process-wide singleton that getInstance builds lazily. Four hand-written migrations
 * chain 1→2→3→4→5, so a device on any of versions 1 to 4 reaches 5 by running each step in order.
 * The migration SQL must match the entity classes in columns, types and NOT NULL flags, because
 * Room checks the resulting tables against the entities after migrating and refuses to open the
 * database otherwise.
 */
package com.jalnedex.callhelper.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising the version needs a Migration from the old number added to addMigrations below, because
 * Room throws at open when it finds no migration path and no destructive fallback is set.
 */
@Database(
    entities = [KeyContact::class, GuardReminder::class, OperationLog::class, FakeCallConfig::class, SmsConfig::class, CallLogBackup::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun keyContactDao(): KeyContactDao
    abstract fun guardReminderDao(): GuardReminderDao
    abstract fun operationLogDao(): OperationLogDao
    abstract fun fakeCallConfigDao(): FakeCallConfigDao
    abstract fun smsConfigDao(): SmsConfigDao
    abstract fun callLogBackupDao(): CallLogBackupDao

    companion object {
        /**
         * Volatile so that a thread skipping the lock in getInstance still sees an instance that
         * another thread has fully published.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite needs the DEFAULT when a NOT NULL column is added to a table that already
                // has rows, and it leaves every existing contact at 0.
                db.execSQL("ALTER TABLE key_contacts ADD COLUMN isGuardTarget INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this pass when the table is already present, and its columns
                // match GuardReminder field for field.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS guard_reminders (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        contactId INTEGER NOT NULL,
                        firedAt INTEGER NOT NULL,
                        kind TEXT NOT NULL
                    )
                """.trimIndent())
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 检测是否还有旧字段，决定是重建还是直接插
                val cursor = db.query("PRAGMA table_info(key_contacts)")
                var hasOldGuardField = false
                while (cursor.moveToNext()) {
                    val name = cursor.getString(1)
                    if (name == "isGuardTarget") hasOldGuardField = true
                }
                cursor.close()

                // The table is rebuilt rather than altered: create the target layout under a
                // temporary name, copy rows, drop the original, then rename. Ids are copied
                // unchanged, so guard_reminders.contactId values still refer to the same contacts.
                // As an example in the old layout, a row with isGuardTarget 1, number '123' and a
                // null displayName becomes displayName '123' with groupType 'Unspecified', while a
                // row with isGuardTarget 0 is gone. The second branch expects groupType,
                // cadenceDays and anniversary to already exist in key_contacts.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS key_contacts_new (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        number TEXT NOT NULL DEFAULT '',
                        displayName TEXT NOT NULL DEFAULT '',
                        groupType TEXT NOT NULL DEFAULT 'Unspecified',
                        cadenceDays INTEGER NOT NULL DEFAULT 0,
                        anniversary INTEGER NOT NULL DEFAULT 0,
                        createdAt INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent())

                // In the old layout, only rows with isGuardTarget = 1 are kept, and the new fields
                // get fixed values. In either layout, an empty or null displayName falls back to
                // number, and a null number to ''.
                if (hasOldGuardField) {
                    // 从 isGuardTarget = 1 的行中读数据
                    db.execSQL("""
                        INSERT INTO key_contacts_new (id, number, displayName, groupType, cadenceDays, anniversary, createdAt)
                        SELECT id, COALESCE(number, ''), CASE WHEN displayName IS NULL OR displayName = '' THEN COALESCE(number, '') ELSE displayName END, 'Unspecified', 0, 0, createdAt
                        FROM key_contacts WHERE isGuardTarget = 1
                    """.trimIndent())
                } else {
                    // 直接插入
                    db.execSQL("""
                        INSERT INTO key_contacts_new (id, number, displayName, groupType, cadenceDays, anniversary, createdAt)
                        SELECT id, COALESCE(number, ''), CASE WHEN displayName IS NULL OR displayName = '' THEN COALESCE(number, '') ELSE displayName END, COALESCE(groupType, 'Unspecified'), COALESCE(cadenceDays, 0), COALESCE(anniversary, 0), createdAt
                        FROM key_contacts
                    """.trimIndent())
                }

                // The drop must come first so that the name key_contacts is free for the rename.
                // Once this step ends, key_contacts_new no longer exists.
                db.execSQL("DROP TABLE key_contacts")
                db.execSQL("ALTER TABLE key_contacts_new RENAME TO key_contacts")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The three CREATE statements cover FakeCallConfig, SmsConfig and CallLogBackup.
                // SQL defaults such as vibrate 1 and brand 'DEFAULT' mirror the Kotlin defaults,
                // but they only matter for raw SQL inserts, because Room's generated inserts write
                // every column.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS fake_call_configs (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        callerName TEXT NOT NULL DEFAULT '',
                        callerNumber TEXT NOT NULL DEFAULT '',
                        delaySeconds INTEGER NOT NULL DEFAULT 0,
                        ringtoneUri TEXT NOT NULL DEFAULT '',
                        vibrate INTEGER NOT NULL DEFAULT 1,
                        voiceAudioUri TEXT NOT NULL DEFAULT '',
                        brand TEXT NOT NULL DEFAULT 'DEFAULT',
                        simSlot INTEGER NOT NULL DEFAULT 0,
                        savedAt INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent())

                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS sms_configs (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        senderName TEXT NOT NULL DEFAULT '',
                        senderNumber TEXT NOT NULL DEFAULT '',
                        body TEXT NOT NULL DEFAULT '',
                        timestamp INTEGER NOT NULL DEFAULT 0,
                        statusType INTEGER NOT NULL DEFAULT 0,
                        simSlot INTEGER NOT NULL DEFAULT 0,
                        savedAt INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent())

                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS call_log_backups (
                        backupId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        originalId INTEGER NOT NULL DEFAULT 0,
                        number TEXT NOT NULL DEFAULT '',
                        name TEXT NOT NULL DEFAULT '',
                        type INTEGER NOT NULL DEFAULT 1,
                        date INTEGER NOT NULL DEFAULT 0,
                        duration INTEGER NOT NULL DEFAULT 0,
                        backupTime INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent())
            }
        }

        /**
         * The one database of the app, built with the four migrations on first use. The lock keeps
         * two threads from building it twice.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // The second null check catches a thread that waited on the lock while another
                // thread built the instance. Using applicationContext keeps the singleton from
                // holding on to an Activity. Changing the name call_helper.db would open a
                // different, empty database.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "call_helper.db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
