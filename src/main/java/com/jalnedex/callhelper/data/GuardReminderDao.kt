/*
 * Reminder firings are read back per contact and kind, either to find the newest one or to drop
 * them one at a time or per contact.
 */
package com.jalnedex.callhelper.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GuardReminderDao {
    /**
     * Only firings strictly after since count, so one at exactly since is ignored. The newest
     * firing by firedAt wins, and null means none exists.
     */
    @Query("SELECT * FROM guard_reminders WHERE contactId = :contactId AND kind = :kind AND firedAt > :since ORDER BY firedAt DESC LIMIT 1")
    suspend fun getLatest(contactId: Long, kind: String, since: Long): GuardReminder?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reminder: GuardReminder): Long

    /**
     * Deleting an id that does not exist changes nothing and raises no error.
     */
    @Query("DELETE FROM guard_reminders WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM guard_reminders WHERE id = :id")
    suspend fun findById(id: Long): GuardReminder?

    @Query("DELETE FROM guard_reminders WHERE contactId = :contactId")
    suspend fun deleteByContactId(contactId: Long)
}
