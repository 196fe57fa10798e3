package com.jalnedex.callhelper.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** 操作记录实体。 */
@Entity(tableName = "operation_log")
data class OperationLog(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val operationType: String,
    val targetMasked: String,
    val detail: String
)
