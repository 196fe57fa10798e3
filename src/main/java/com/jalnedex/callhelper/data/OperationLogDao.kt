/*
 * Operation-log ids are never generated, so an insert reusing an id replaces that entry. getAll
 * lists entries newest first by timestamp.
 */
package com.jalnedex.callhelper.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OperationLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insert(log: OperationLog)
    @Query("SELECT * FROM operation_log ORDER BY timestamp DESC") suspend fun getAll(): List<OperationLog>
    @Query("DELETE FROM operation_log WHERE id = :id") suspend fun deleteById(id: Long)
}
