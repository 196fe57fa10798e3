/*
 * Builds a PeriodReport of call statistics from the device call log. load() first fixes a time
 * window, then filters all logs to it and derives totals, per-number summaries, hour, month and
 * weekday distributions, key-contact groupings, per-contact trend buckets and relationship-risk
 * entries from that one filtered list. Key contacts, yearly totals and the health list come from
 * deps, and only the health-list call is moved to the IO dispatcher.
 */
package app.core

import android.provider.CallLog
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通话统计器：读取通话记录 → 按时间段聚合 → PeriodReport。
 */
class CallStatsLoader(
    private val period: ReportTab,
    private val customStartMillis: Long,
    private val customEndMillis: Long,
    private val deps: MethodHolder,
) {

    suspend fun load(): PeriodReport {
        val startMillis: Long
        val endMillis: Long
        // CUSTOM uses the given bounds unchanged, and both ends are inclusive in the range filter
        // below.
        if (period == ReportTab.CUSTOM) {
            startMillis = customStartMillis
            endMillis = customEndMillis
        } else {
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
            when (period) {
                // The window starts at local midnight minus N days, so WEEK covers the last seven
                // full days plus today so far.
                ReportTab.WEEK -> cal.add(Calendar.DAY_OF_YEAR, -7)
                ReportTab.MONTH -> cal.add(Calendar.DAY_OF_YEAR, -30)
                ReportTab.QUARTER -> cal.add(Calendar.DAY_OF_YEAR, -90)
                ReportTab.YEAR -> cal.add(Calendar.DAY_OF_YEAR, -365)
                else -> {}
            }
            startMillis = cal.timeInMillis
            // Preset periods are open-ended, and this MAX_VALUE is also what PeriodReport receives
            // as the end.
            endMillis = Long.MAX_VALUE
        }

        val allLogs = deps.callLogReader.getAllCallLogs()
        val inRange = allLogs.filter { it.date in startMillis..endMillis }

        val incoming = inRange.count { it.type == CallLog.Calls.INCOMING_TYPE }
        val outgoing = inRange.count { it.type == CallLog.Calls.OUTGOING_TYPE }
        val missed = inRange.count { it.type == CallLog.Calls.MISSED_TYPE }
        val totalDuration = inRange.sumOf { it.duration }

        // 按号码（仅数字，末 11 位）分组
        val sortedContacts = inRange.groupBy {
            // Numbers are grouped by their digits only, trimmed to the last 11, so "+1 (234) 567"
            // and "1234567" share one key. The summary name is the first non-blank name in the
            // group, and the number is that of the group's last log.
            it.number.filter { c -> c.isDigit() }.takeLast(11)
        }.mapValues { (_, logs) ->
            ContactSummary(logs.firstOrNull { !it.name.isNullOrBlank() }?.name ?: "",
                logs.last().number, logs.size, logs.sumOf { it.duration },
                logs.count { it.type == CallLog.Calls.OUTGOING_TYPE },
                logs.count { it.type == CallLog.Calls.INCOMING_TYPE },
                logs.count { it.type == CallLog.Calls.MISSED_TYPE })
        }.values.sortedByDescending { it.total }
        val topContacts = sortedContacts.take(5)

        // Missed calls are excluded, and a result with zero duration becomes null. A blank name
        // falls back to the number.
        val longestCall = inRange.filter { it.type != CallLog.Calls.MISSED_TYPE }
            .maxByOrNull { it.duration }?.takeIf { it.duration > 0 }
            ?.let { PeakCall(it.name.ifBlank { it.number }, it.number, it.duration, it.date) }

        // Night means hour 22 through 4. Here and in the arrays below, deps.hourOf must return
        // 0–23, or the indexing fails.
        val nightCallCount = inRange.count { deps.hourOf(it.date) >= 22 || deps.hourOf(it.date) < 5 }

        val hourlyDistribution = IntArray(24)
        inRange.forEach { hourlyDistribution[deps.hourOf(it.date)]++ }

        val monthlyDistribution = IntArray(12)
        inRange.forEach {
            // Calendar.MONTH is zero-based, so January goes to index 0.
            monthlyDistribution[Calendar.getInstance().apply { timeInMillis = it.date }.get(Calendar.MONTH)]++
        }

        val peakHour = inRange.groupingBy { deps.hourOf(it.date) }.eachCount().maxByOrNull { it.value }?.key ?: -1
        // Only YEAR gets a busiest month, reported one-based, and -1 means none. On ties,
        // maxByOrNull keeps the first month in encounter order.
        val peakMonth = if (period == ReportTab.YEAR) {
            inRange.groupingBy { Calendar.getInstance().apply { timeInMillis = it.date }.get(Calendar.MONTH) + 1 }
                .eachCount().maxByOrNull { it.value }?.key ?: -1
        } else -1

        val keyContacts = deps.keyContactDao.observeAll()
        // A key contact counts as neglected when no in-range log matches its number under
        // numbersMatch.
        val neglectedKeyContacts = keyContacts.filter { key ->
            inRange.none { numbersMatch(it.number, key.number) }
        }.map { it.displayName.ifBlank { it.number } }

        val contactGroups = sortedContacts.mapNotNull { c ->
            keyContacts.find { numbersMatch(it.number, c.number) }?.let { key ->
                val type = runCatching { ContactGroup.valueOf(key.groupType) }.getOrDefault(ContactGroup.OTHER)
                // Only summaries that match a key contact are grouped. A non-blank key display
                // name replaces the log name, and groups are ordered by total seconds.
                type to if (!key.displayName.isBlank()) c.copy(name = key.displayName) else c
            }
        }.groupBy({ it.first }, { it.second }).map { (type, list) ->
            CallGroup(type, list.sumOf { it.total }, list.sumOf { it.durationSeconds }, list.sortedByDescending { it.total })
        }.sortedByDescending { it.seconds }

        // Only answered calls with positive duration are counted. The buckets are under 60 s,
        // 60–600 s inclusive, and over 600 s.
        val durationBuckets = inRange.filter { it.type != CallLog.Calls.MISSED_TYPE && it.duration > 0 }.let { actual ->
            ChartValues(actual.count { it.duration < 60 }, actual.count { it.duration in 60..600 }, actual.count { it.duration > 600 })
        }

        val weekHour = Array(7) { IntArray(24) }
        inRange.forEach { c ->
            val dayOfWeek = Calendar.getInstance().apply { timeInMillis = c.date }.get(Calendar.DAY_OF_WEEK)
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 maps Monday to row 0 and
            // Sunday to row 6.
            weekHour[(dayOfWeek + 5) % 7][deps.hourOf(c.date)]++
        }

        // ── 联系人频率趋势 ──
        val refTime = if (endMillis == Long.MAX_VALUE) System.currentTimeMillis() else endMillis
        // refTime replaces the open end with the current time, so the trend buckets stop at now.
        var contactFreqTrends: List<ContactTrend> = emptyList()
        if (allLogs.isNotEmpty()) {
            // The span is measured in whole days and is at least 1. It only picks the granularity
            // for CUSTOM, where for example 30 days gives WEEK.
            val rangeDays = ((refTime - startMillis) / 86_400_000).toInt().coerceAtLeast(1)
            val gran = when (period) {
                ReportTab.WEEK -> Granularity.DAY
                ReportTab.MONTH -> Granularity.WEEK
                ReportTab.QUARTER, ReportTab.YEAR -> Granularity.MONTH
                ReportTab.CUSTOM -> when {
                    rangeDays <= 14 -> Granularity.DAY; rangeDays <= 92 -> Granularity.WEEK; else -> Granularity.MONTH
                }
            }
            val bucketStarts = mutableListOf<Long>()
            val bucketLabels = mutableListOf<String>()
            val cal = Calendar.getInstance().apply { timeInMillis = startMillis }
            cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
            // Month buckets start on the 1st, so the first bucket can begin before startMillis.
            if (gran == Granularity.MONTH) cal.set(Calendar.DAY_OF_MONTH, 1)
            // The loop stops at 24 buckets. For WEEK it yields 8 day buckets, from midnight 7 days
            // ago through today.
            while (cal.timeInMillis <= refTime && bucketStarts.size < 24) {
                bucketStarts += cal.timeInMillis
                bucketLabels += when (gran) {
                    Granularity.DAY -> "${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.DAY_OF_MONTH)}"
                    Granularity.WEEK -> "${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.DAY_OF_MONTH)}"
                    Granularity.MONTH -> "${cal.get(Calendar.MONTH) + 1}月"
                }
                when (gran) {
                    Granularity.DAY -> cal.add(Calendar.DAY_OF_YEAR, 1)
                    Granularity.WEEK -> cal.add(Calendar.DAY_OF_YEAR, 7)
                    Granularity.MONTH -> cal.add(Calendar.MONTH, 1)
                }
            }
            if (bucketLabels.isNotEmpty()) {
                // Unlike inRange, this list is capped at refTime, so logs dated after now are left
                // out of the trends.
                val periodLogs = allLogs.filter { it.date in startMillis..refTime }
                val top = buildSet {
                    // Key contact numbers go in first, then every number in order of call count.
                    // take(5) keeps insertion order, so key contacts take the slots first. Dedup
                    // is by exact string, so one number written two ways can fill two slots.
                    addAll(keyContacts.map { it.number })
                    addAll(periodLogs.groupBy { it.number.filter { c -> c.isDigit() }.takeLast(11) }
                        .entries.sortedByDescending { it.value.size }.map { it.value.last().number })
                }.take(5)
                contactFreqTrends = top.mapNotNull { number ->
                    val logs = periodLogs.filter { numbersMatch(it.number, number) }
                    // Numbers with no logs in the window are dropped, so fewer than five trends
                    // can come back.
                    if (logs.isEmpty()) return@mapNotNull null
                    val buckets = IntArray(bucketStarts.size)
                    logs.forEach { log ->
                        // 最后一个起点不晚于通话时间的区间
                        val index = bucketStarts.indexOfLast { log.date >= it }
                        if (index >= 0) buckets[index]++
                    }
                    val name = keyContacts.firstOrNull { numbersMatch(it.number, number) }
                        ?.displayName?.takeIf { !it.isBlank() }
                        ?: logs.firstOrNull { !it.name.isNullOrBlank() }?.name ?: number
                    // The later half gets the extra bucket when the count is odd: 5 buckets
                    // compare the first 2 against the last 3.
                    val half = bucketStarts.size / 2
                    ContactTrend(name, number, buckets.toList(), bucketLabels,
                        when {
                            buckets.takeLast(bucketStarts.size - half).sum() > buckets.take(half).sum() -> TrendDirection.RISING
                            // With an earlier sum of 10, a later sum of 4 counts as cooling, while
                            // a later sum of 6 counts as stable.
                            buckets.takeLast(bucketStarts.size - half).sum() * 2 < buckets.take(half).sum() -> TrendDirection.COOLING
                            else -> TrendDirection.STABLE })
                }
            }
        }

        // ── 年度：联系人总量 ──
        val monthlyContactTotals = if (period == ReportTab.YEAR) deps.monthlyTotals(allLogs, keyContacts) else emptyList()

        // ── 关系健康监测 ──
        val healthList = withContext(Dispatchers.IO) {
            // Only this call runs on Dispatchers.IO. The rest of load() runs in the caller's
            // context.
            deps.healthMonitor.loadHealthList()
        }
        // Flagged entries are ordered by flagReason descending, with blank reasons treated as "_".
        // The top five are kept, and their group types fall back to OTHER as above.
        val disconnectRisks = healthList.filter { it.flagged }
            .sortedByDescending { it.flagReason.ifBlank { "_" } }
            .take(5).map { h ->
                val type = runCatching { ContactGroup.valueOf(h.contact.groupType) }.getOrDefault(ContactGroup.OTHER)
                DisconnectRisk(h.contact.displayName.ifBlank { h.contact.number }, h.contact.number,
                    h.peakCalls, h.refCalls, type)
            }

        return PeriodReport(
            range = period, rangeStartMillis = startMillis, rangeEndMillis = endMillis,
            totalCalls = inRange.size, totalIncoming = incoming, totalOutgoing = outgoing, totalMissed = missed,
            totalDurationSec = totalDuration, topContacts = topContacts, longestCall = longestCall,
            lateNightCount = nightCallCount, peakHour = peakHour, busiestMonth = peakMonth,
            hourlyDistribution = hourlyDistribution.toList(), monthlyDistribution = monthlyDistribution.toList(),
            neglectedKeyContacts = neglectedKeyContacts, contactGroups = contactGroups,
            callDurationBuckets = durationBuckets, weekHourHeatmap = weekHour.map { it.toList() },
            disconnectRisks = disconnectRisks, contactTrends = contactFreqTrends,
            milestones = monthlyContactTotals,
        )
    }
}
