/*
 * Saves fake-call setups. An id of 0 gets a generated id, while an existing id is overwritten
 * because of REPLACE. When two rows share a savedAt, peek picks the one with the larger id.
 */
package com.jalnedex.callhelper.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FakeCallConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: FakeCallConfig)

    @Query("DELETE FROM fake_call_configs")
    suspend fun deleteAll()

    /**
     * The newest saved config, or null when none is saved.
     */
    @Query("SELECT * FROM fake_call_configs ORDER BY savedAt DESC, id DESC LIMIT 1")
    suspend fun peek(): FakeCallConfig?
}
