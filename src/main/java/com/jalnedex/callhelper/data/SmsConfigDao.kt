package com.jalnedex.callhelper.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SmsConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: SmsConfig)

    /**
     * Clears every row. AUTOINCREMENT keeps old ids from being reused.
     */
    @Query("DELETE FROM sms_configs")
    suspend fun deleteAll()

    /**
     * The newest saved config, or null when none is saved.
     */
    @Query("SELECT * FROM sms_configs ORDER BY savedAt DESC, id DESC LIMIT 1")
    suspend fun peek(): SmsConfig?
}
