/*
 * Records one reminder firing: the contact's id, when it fired, and its kind. id is generated.
 */
package com.jalnedex.callhelper.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "guard_reminders")
data class GuardReminder(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val contactId: Long,
    val firedAt: Long,
    val kind: String
)
