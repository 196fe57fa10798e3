/*
 * id has no default, so callers pass 0 to have Room generate one. Any other value keeps that exact
 * id.
 */
package com.jalnedex.callhelper.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "key_contacts")
data class KeyContact(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val number: String,
    val displayName: String,
    val groupType: String,
    val cadenceDays: Int,
    val anniversary: Long,
    val createdAt: Long
)
