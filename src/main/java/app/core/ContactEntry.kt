package app.core

import com.jalnedex.callhelper.data.KeyContact

enum class TrendDirection { RISING, STABLE, COOLING }

/**
 * A key contact with its call trend: last call, days since, whether it is overdue against the
 * cadence (days).
 */
data class ContactEntry(
    val contact: KeyContact,
    val lastDate: Long,
    val daysSince: Int,
    val isOverdue: Boolean,
    val trend: TrendDirection,
    val days: Int,
)
