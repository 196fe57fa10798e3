/*
 * Deletes one row by record id inside a Room transaction when called. Each call acquires the
 * holder's shared statement, binds the id to the first placeholder, runs the delete in a
 * transaction, and then releases the statement.
 */
package app.core;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnedex.callhelper.data.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes by record id inside a transaction. All three ids run the same steps on the
 * DeleteStatementHolder they are given.
 */
public final class DeleteByIdCallable implements Callable {
    public final int id;
    public final Object dao;
    public final long recordId;

    /**
     * Argument order is case id, record id, then the holder object, which is stored as dao.
     */
    public DeleteByIdCallable(int i, long j, Object obj) {
        this.id = i;
        this.dao = obj;
        this.recordId = j;
    }

    @Override
    public final Object call() {
        int caseId = this.id;
        Object instance = this.dao;
        long recordId = this.recordId;
        switch (caseId) {
            case 0:
                DeleteStatementHolder this$0 = (DeleteStatementHolder) instance;
                Object queryProvider = this$0.queryProvider;
                Object instance3 = this$0.database;
                // The statement is acquired before the try, so a failed acquire leaves nothing to
                // release.
                SupportSQLiteStatement acquire = ((SharedSQLiteStatement) queryProvider).acquire();
                acquire.bindLong(1, recordId);
                // The inner finally ends the transaction before the outer finally returns the
                // statement to the shared holder.
                try {
                    ((AppDatabase_Impl) instance3).beginTransaction();
                    try {
                        // The affected-row count is discarded, so an unknown id deletes nothing
                        // and still commits. If execution throws, success is never marked and
                        // endTransaction rolls back.
                        acquire.executeUpdateDelete();
                        ((AppDatabase_Impl) instance3).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((AppDatabase_Impl) instance3).endTransaction();
                    }
                } finally {
                    ((SharedSQLiteStatement) queryProvider).release(acquire);
                }
            case 1:
                DeleteStatementHolder this$02 = (DeleteStatementHolder) instance;
                Object queryProvider2 = this$02.queryProvider;
                Object instance4 = this$02.database;
                SupportSQLiteStatement acquire2 = ((SharedSQLiteStatement) queryProvider2).acquire();
                acquire2.bindLong(1, recordId);
                try {
                    ((AppDatabase_Impl) instance4).beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((AppDatabase_Impl) instance4).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((AppDatabase_Impl) instance4).endTransaction();
                    }
                } finally {
                    ((SharedSQLiteStatement) queryProvider2).release(acquire2);
                }
            default:
                DeleteStatementHolder this$03 = (DeleteStatementHolder) instance;
                Object queryProvider3 = this$03.queryProvider;
                Object instance5 = this$03.database;
                SupportSQLiteStatement acquire3 = ((SharedSQLiteStatement) queryProvider3).acquire();
                acquire3.bindLong(1, recordId);
                try {
                    ((AppDatabase_Impl) instance5).beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        ((AppDatabase_Impl) instance5).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((AppDatabase_Impl) instance5).endTransaction();
                    }
                } finally {
                    ((SharedSQLiteStatement) queryProvider3).release(acquire3);
                }
        }
    }
}
