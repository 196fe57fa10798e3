/*
 * Runs one of ten Room database operations, chosen by an integer kind, on a holder object and an
 * argument given at construction. The insert kinds 0, 1, 3, 5 and 8 each run in their own
 * transaction and return the new row id as a Long. Kind 6 inserts in a transaction and returns
 * Unit. The read kinds 2, 4, 7 and default run a RoomSQLiteQuery, map the rows, and then close the
 * cursor and release the query. The kind, the holder type and the argument type must match, or
 * call() fails with a ClassCastException.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jalnedex.callhelper.data.AppDatabase;
import com.jalnedex.callhelper.data.AppDatabase_Impl;
import com.jalnedex.callhelper.data.CallLogBackup;
import com.jalnedex.callhelper.data.FakeCallConfig;
import com.jalnedex.callhelper.data.GuardReminder;
import com.jalnedex.callhelper.data.KeyContact;
import com.jalnedex.callhelper.data.OperationLog;
import com.jalnedex.callhelper.data.SmsConfig;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoCallable implements Callable {
    /**
     * Selects the branch in call(). Kinds 0 to 8 have their own case, and any other value,
     * including 9 or a negative, runs the default SmsConfig read.
     */
    public final int kind;
    /**
     * The object whose database field, and for inserts its insertAdapter field, is read. Its type
     * must be EntityDao for kinds 0, 5, 6 and 7, CallLogRepository for 1, 2, 8 and default, and
     * GuardReminderDao for 3 and 4.
     */
    public final Object dao;
    /**
     * For insert kinds this is the entity to write. For read kinds it is the RoomSQLiteQuery,
     * which call() releases once the cursor is closed, so the same query must not be run again
     * afterwards.
     */
    public final Object argument;

    public DaoCallable(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    EntityDao entityDao = (EntityDao) this.dao;
                    AppDatabase database = (AppDatabase_Impl) entityDao.database;
                    // The success mark is reached only if the insert returns normally. The
                    // endTransaction in finally then commits, or rolls back when the insert threw
                    // and the exception is passed on to the caller.
                    database.beginTransaction();
                    Long insertedId;
                    try {
                        // insertAndReturnId gives the SQLite row id of the inserted CallLogBackup,
                        // boxed as a Long.
                        insertedId = ((EntityInsertionAdapter) entityDao.insertAdapter).insertAndReturnId((CallLogBackup) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            case 1:
                {
                    CallLogRepository repository = (CallLogRepository) this.dao;
                    AppDatabase database = (AppDatabase_Impl) repository.database;
                    database.beginTransaction();
                    Long insertedId;
                    try {
                        // Same transaction pattern as kind 0, but the repository's adapter writes
                        // a FakeCallConfig.
                        insertedId = ((EntityInsertionAdapter) repository.insertAdapter).insertAndReturnId((FakeCallConfig) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            case 2:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) ((CallLogRepository) this.dao).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                    // The cursor is opened directly on the database with no cancellation signal,
                    // so it is closed in the finally below.
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    FakeCallConfig config;
                    try {
                        // Every column is looked up before any row is read. If the query result
                        // lacks one of these ten names, an IllegalArgumentException is thrown and
                        // the finally still closes the cursor and releases the query.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int callerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerName");
                        int callerNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerNumber");
                        int delaySecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delaySeconds");
                        int ringtoneUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringtoneUri");
                        int vibrateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vibrate");
                        int voiceAudioUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voiceAudioUri");
                        int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                        int simSlotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "simSlot");
                        int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                        // Only the first row is mapped, and any further rows are ignored. An empty
                        // result returns null instead of a config.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idIndex);
                            String callerName = cursor.getString(callerNameIndex);
                            String callerNumber = cursor.getString(callerNumberIndex);
                            long delaySeconds = cursor.getLong(delaySecondsIndex);
                            String ringtoneUri = cursor.getString(ringtoneUriIndex);
                            // Any nonzero stored value reads as true. For example 1 gives true and
                            // 0 gives false.
                            boolean vibrate = cursor.getInt(vibrateIndex) != 0;
                            String voiceAudioUri = cursor.getString(voiceAudioUriIndex);
                            String brand = cursor.getString(brandIndex);
                            int simSlot = cursor.getInt(simSlotIndex);
                            long savedAt = cursor.getLong(savedAtIndex);
                            config = new FakeCallConfig(id, callerName, callerNumber, delaySeconds, ringtoneUri, vibrate, voiceAudioUri, brand, simSlot, savedAt);
                        } else {
                            config = null;
                        }
                    } finally {
                        // The cursor is closed before release() hands the query object back to
                        // Room's shared pool.
                        cursor.close();
                        query.release();
                    }
                    return config;
                }
            case 3:
                {
                    GuardReminderDao reminderDao = (GuardReminderDao) this.dao;
                    AppDatabase database = (AppDatabase_Impl) reminderDao.database;
                    database.beginTransaction();
                    Long insertedId;
                    try {
                        // Same transaction pattern, writing a GuardReminder through the reminder
                        // DAO's adapter.
                        insertedId = ((EntityInsertionAdapter) reminderDao.insertAdapter).insertAndReturnId((GuardReminder) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            case 4:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) ((GuardReminderDao) this.dao).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // Reads column 0 of the first row as an int. For example, a single-value
                        // result of 5 returns Integer 5, and an empty result returns 0 instead of
                        // null.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 5:
                {
                    EntityDao entityDao = (EntityDao) this.dao;
                    AppDatabase database = (AppDatabase_Impl) entityDao.database;
                    database.beginTransaction();
                    Long insertedId;
                    try {
                        // Same transaction pattern, writing a KeyContact through the EntityDao's
                        // adapter.
                        insertedId = ((EntityInsertionAdapter) entityDao.insertAdapter).insertAndReturnId((KeyContact) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            case 6:
                {
                    EntityDao entityDao = (EntityDao) this.dao;
                    AppDatabase database = (AppDatabase_Impl) entityDao.database;
                    database.beginTransaction();
                    try {
                        EntityInsertionAdapter adapter = (EntityInsertionAdapter) entityDao.insertAdapter;
                        OperationLog log = (OperationLog) this.argument;
                        // The adapter acquires, binds, runs and hands back its own statement,
                        // even when the insert throws. The new row id is dropped, and Unit is
                        // returned.
                        adapter.insert(log);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Kind 7 maps every row of the result into an OperationLog list.
                    AppDatabase_Impl database = (AppDatabase_Impl) ((EntityDao) this.dao).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList list;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operationType");
                        int targetMaskedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetMasked");
                        int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
                        // The list is presized to the row count. It comes back empty, never null,
                        // when no rows match.
                        list = new ArrayList<>(cursor.getCount());
                        // moveToNext starts before the first row, so the loop visits each row once
                        // in result order.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            String operationType = cursor.getString(operationTypeIndex);
                            String targetMasked = cursor.getString(targetMaskedIndex);
                            String detail = cursor.getString(detailIndex);
                            list.add(new OperationLog(id, timestamp, operationType, targetMasked, detail));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return list;
                }
            case 8:
                {
                    CallLogRepository repository = (CallLogRepository) this.dao;
                    AppDatabase database = (AppDatabase_Impl) repository.database;
                    database.beginTransaction();
                    Long insertedId;
                    try {
                        // Same transaction pattern, writing an SmsConfig through the repository's
                        // adapter.
                        insertedId = ((EntityInsertionAdapter) repository.insertAdapter).insertAndReturnId((SmsConfig) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            default:
                {
                    // Reached for kind 9 and any other unmatched kind. It reads at most one
                    // SmsConfig.
                    AppDatabase_Impl database = (AppDatabase_Impl) ((CallLogRepository) this.dao).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    SmsConfig smsConfig;
                    try {
                        // All eight columns must be present in the result, or the lookup throws
                        // before any row is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int senderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderName");
                        int senderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderNumber");
                        int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                        int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        int statusTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusType");
                        int simSlotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "simSlot");
                        int savedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                        // As in kind 2, only the first row counts and an empty result yields null.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idIndex);
                            String senderName = cursor.getString(senderNameIndex);
                            String senderNumber = cursor.getString(senderNumberIndex);
                            String body = cursor.getString(bodyIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            int statusType = cursor.getInt(statusTypeIndex);
                            int simSlot = cursor.getInt(simSlotIndex);
                            long savedAt = cursor.getLong(savedAtIndex);
                            smsConfig = new SmsConfig(id, senderName, senderNumber, body, timestamp, statusType, simSlot, savedAt);
                        } else {
                            smsConfig = null;
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return smsConfig;
                }
        }
    }
}
