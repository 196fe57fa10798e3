/*
 * Holds one saved fake-call setup. Every field has a default, so FakeCallConfig() is valid, and
 * savedAt, set at construction, ranks rows for FakeCallConfigDao.peek.
 */
package com.jalnedex.callhelper.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fake_call_configs")
data class FakeCallConfig(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val callerName: String = "",
    val callerNumber: String = "",
    val delaySeconds: Long = 0,
    val ringtoneUri: String = "",
    val vibrate: Boolean = true,
    val voiceAudioUri: String = "",
    val brand: String = "DEFAULT",
    val simSlot: Int = 0,
    val savedAt: Long = System.currentTimeMillis()
)
