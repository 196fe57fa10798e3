/*
 * Holds a copy of one call-log entry. originalId keeps that entry's own id, backupId is generated,
 * and backupTime defaults to the moment of construction.
 */
package com.jalnedex.callhelper.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "call_log_backups")
data class CallLogBackup(
    @PrimaryKey(autoGenerate = true) val backupId: Long = 0,
    val originalId: Long,
    val number: String,
    val name: String,
    val type: Int,
    val date: Long,
    val duration: Long,
    val backupTime: Long = System.currentTimeMillis()
)
