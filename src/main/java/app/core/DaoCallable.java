package app.core;

import android.database.Cursor;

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

/**
 * Runs one Room operation selected by kind. Each kind casts dao and argument to its own types, so
 * a mismatched pair throws ClassCastException when call runs.
 */
public final class DaoCallable implements Callable {
    public final int kind;
    public final Object dao;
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
                    // A successful insert returns the row id from insertAndReturnId. If the insert
                    // throws, setTransactionSuccessful is skipped and endTransaction in the
                    // finally rolls the transaction back.
                    database.beginTransaction();
                    Long insertedId;
                    try {
                        insertedId = ((InsertionAdapter) entityDao.insertAdapter).insertAndReturnId((CallLogBackup) this.argument);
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
                        insertedId = ((InsertionAdapter) repository.insertAdapter).insertAndReturnId((FakeCallConfig) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            case 2:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) ((CallLogRepository) this.dao).database;
                    RoomQuery query = (RoomQuery) this.argument;
                    // Column indexes are looked up by name before any row is read, so a missing
                    // column throws right away. The finally still closes the cursor and releases
                    // the query.
                    Cursor cursor = RuntimeHelpers.query(database, query);
                    FakeCallConfig config;
                    try {
                        int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                        int callerNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "callerName");
                        int callerNumberIndex = CursorUtils.getColumnIndexOrThrow(cursor, "callerNumber");
                        int delaySecondsIndex = CursorUtils.getColumnIndexOrThrow(cursor, "delaySeconds");
                        int ringtoneUriIndex = CursorUtils.getColumnIndexOrThrow(cursor, "ringtoneUri");
                        int vibrateIndex = CursorUtils.getColumnIndexOrThrow(cursor, "vibrate");
                        int voiceAudioUriIndex = CursorUtils.getColumnIndexOrThrow(cursor, "voiceAudioUri");
                        int brandIndex = CursorUtils.getColumnIndexOrThrow(cursor, "brand");
                        int simSlotIndex = CursorUtils.getColumnIndexOrThrow(cursor, "simSlot");
                        int savedAtIndex = CursorUtils.getColumnIndexOrThrow(cursor, "savedAt");
                        // Only the first row is mapped and any later rows are ignored. An empty
                        // result returns null.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idIndex);
                            String callerName = cursor.getString(callerNameIndex);
                            String callerNumber = cursor.getString(callerNumberIndex);
                            long delaySeconds = cursor.getLong(delaySecondsIndex);
                            String ringtoneUri = cursor.getString(ringtoneUriIndex);
                            // The flag is stored as an integer, and any nonzero value reads as
                            // true.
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
                        cursor.close();
                        // The query is released after the cursor closes, so it must not be reused
                        // once call returns.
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
                        insertedId = ((InsertionAdapter) reminderDao.insertAdapter).insertAndReturnId((GuardReminder) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            case 4:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) ((GuardReminderDao) this.dao).database;
                    RoomQuery query = (RoomQuery) this.argument;
                    Cursor cursor = RuntimeHelpers.query(database, query);
                    try {
                        // Reads the first column of the first row as an int. An empty result gives
                        // 0, never null.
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
                        insertedId = ((InsertionAdapter) entityDao.insertAdapter).insertAndReturnId((KeyContact) this.argument);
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
                        InsertionAdapter adapter = (InsertionAdapter) entityDao.insertAdapter;
                        OperationLog log = (OperationLog) this.argument;
                        // The statement comes from the adapter and is always handed back in the
                        // finally, even when bind or executeInsert throws. The new row id is
                        // dropped, and Unit is returned.
                        SqlStatement statement = adapter.acquire();
                        try {
                            adapter.bind(statement, log);
                            statement.executeInsert();
                        } finally {
                            adapter.release(statement);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) ((EntityDao) this.dao).database;
                    RoomQuery query = (RoomQuery) this.argument;
                    Cursor cursor = RuntimeHelpers.query(database, query);
                    ArrayList list;
                    try {
                        int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                        int timestampIndex = CursorUtils.getColumnIndexOrThrow(cursor, "timestamp");
                        int operationTypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "operationType");
                        int targetMaskedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "targetMasked");
                        int detailIndex = CursorUtils.getColumnIndexOrThrow(cursor, "detail");
                        // Capacity is set from the row count. moveToNext starts before the first
                        // row, so every row is visited. An empty result gives an empty list, not
                        // null.
                        list = new ArrayList<>(cursor.getCount());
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
                        insertedId = ((InsertionAdapter) repository.insertAdapter).insertAndReturnId((SmsConfig) this.argument);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return insertedId;
                }
            // Every kind not listed above, including unexpected values, falls through to this
            // SmsConfig read.
            default:
                {
                    AppDatabase_Impl database = (AppDatabase_Impl) ((CallLogRepository) this.dao).database;
                    RoomQuery query = (RoomQuery) this.argument;
                    Cursor cursor = RuntimeHelpers.query(database, query);
                    SmsConfig smsConfig;
                    try {
                        int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                        int senderNameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "senderName");
                        int senderNumberIndex = CursorUtils.getColumnIndexOrThrow(cursor, "senderNumber");
                        int bodyIndex = CursorUtils.getColumnIndexOrThrow(cursor, "body");
                        int timestampIndex = CursorUtils.getColumnIndexOrThrow(cursor, "timestamp");
                        int statusTypeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "statusType");
                        int simSlotIndex = CursorUtils.getColumnIndexOrThrow(cursor, "simSlot");
                        int savedAtIndex = CursorUtils.getColumnIndexOrThrow(cursor, "savedAt");
                        // Same single-row rule as the FakeCallConfig read: the first row is
                        // mapped, later rows are ignored, and no row returns null.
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
