/*
 * Holds one saved SMS setup. timestamp and savedAt both default to construction time, and savedAt,
 * then id, ranks rows for SmsConfigDao.peek.
 */
package com.jalnedex.callhelper.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sms_configs")
data class SmsConfig(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val senderName: String = "",
    val senderNumber: String = "",
    val body: String = "",
    val timestamp: Long = System.currentTimeMillis(),
    val statusType: Int = 0,
    val simSlot: Int = 0,
    val savedAt: Long = System.currentTimeMillis()
)
