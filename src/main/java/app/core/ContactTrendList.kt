package app.core

import com.jalnedex.callhelper.data.KeyContactDao

class ContactTrendList(private val contacts: KeyContactDao, private val repo: CallLogReader) {
    suspend fun invoke(): List<ContactEntry> {
        val contactList = contacts.getAll()
        if (contactList.isEmpty()) return emptyList()

        val allCalls = repo.getAllCallLogs()

        val result = ArrayList<ContactEntry>(contactList.size)
        for (contact in contactList) {
            val currentTimeMillis = System.currentTimeMillis()
            val calls = allCalls.filter{ it.number == contact.number }
            val latest = calls.maxOfOrNull { it.date }
            var lastDate = latest ?: 0L
            // A contact never called gets Int.MAX_VALUE, so it is always overdue.
            val daysSince = if (lastDate == 0L) Int.Companion.MAX_VALUE else ((currentTimeMillis - lastDate) / 86400000L).toInt()
            var days = contact.cadenceDays
            if (days < 0) {
                // No fixed cadence: estimate it from the median gap between past calls
                val dates = calls.map { it.date }.sortedDescending()
                // Gaps are whole days, truncated, and same-day gaps are dropped. For gaps [2, 4,
                // 10], the median is 4, giving 4*3/2 = 6 days, clamped to 1..180.
                days = if (dates.size >= 3) {
                    val gaps = dates.zipWithNext { newer, older -> ((newer - older) / 86400000L).toInt() }
                        .filter { it > 0 }
                        .sorted()
                    // Fewer than three calls, or no positive gaps, falls back to 30 days.
                    if (gaps.isNotEmpty()) (gaps[gaps.size / 2] * 3 / 2).coerceIn(1, 180) else 30
                } else {
                    30
                }
            }
            val isOverdue = daysSince >= days
            // The comparison window is at least 7 days wide.
            val windowDays = if (days >= 7) days else 7
            val windowMs = windowDays.toLong() * 86400000L
            val recentStart = currentTimeMillis - windowMs
            val priorStart = currentTimeMillis - 2L * windowMs
            val recentCount = calls.count { it.date >= recentStart }
            // The prior window is half-open, so a call exactly at recentStart counts as recent
            // only.
            val priorCount = calls.count { it.date in priorStart..<recentStart }

            val trend = when {
                recentCount > priorCount -> TrendDirection.RISING
                // Cooling means fewer than half the prior count. Recent 2 against prior 5 is
                // cooling, while 3 against 5 is stable.
                recentCount * 2 < priorCount -> TrendDirection.COOLING
                else -> TrendDirection.STABLE
            }

            result.add(ContactEntry(contact, lastDate, daysSince, isOverdue, trend, days))
        }
        return result
    }
}
