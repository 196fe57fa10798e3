/*
 * insert uses Room's default ABORT conflict handling, and getById returns null when no backup has
 * that backupId.
 */
package com.jalnedex.callhelper.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CallLogBackupDao {
    @Insert
    suspend fun insert(backup: CallLogBackup)

    @Query("SELECT * FROM call_log_backups WHERE backupId = :id")
    suspend fun getById(id: Long): CallLogBackup?
}
