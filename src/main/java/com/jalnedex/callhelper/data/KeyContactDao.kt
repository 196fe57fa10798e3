/*
 * Reads and writes key contacts one at a time or all together.
 */
package com.jalnedex.callhelper.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KeyContactDao {
    /**
     * REPLACE overwrites the row with the same id, and the returned Long is the row id that was
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(contact: KeyContact): Long

    /**
     * Despite the name, this returns a one-time list of all contacts in no fixed order, not a
     * stream that updates.
     */
    @Query("SELECT * FROM key_contacts")
    suspend fun observeAll(): List<KeyContact>

    @Query("DELETE FROM key_contacts")
    suspend fun deleteAll()

    @Query("SELECT * FROM key_contacts WHERE id = :id")
    suspend fun getById(id: Long): KeyContact?

    @Query("DELETE FROM key_contacts WHERE id = :id")
    suspend fun deleteById(id: Long)
}
