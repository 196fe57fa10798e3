/*
 * Data shapes of the call report, plus two number helpers. numbersMatch compares phone numbers by
 * trailing digits. numberHash keys a number by the same trailing digits, so any two numbers that
 * match also hash alike.
 */
package app.core

/** Connected calls under 1 min, 1 to 10 min, over 10 min. */
typealias ChartValues = Triple<Int, Int, Int>

/** Disconnect risks compare the peak with the calls of the last this many days. */
const val REPORT_REF_DAYS = 30

/** Two numbers match when their last 11 digits do (formatting and country prefix differ). */
fun numbersMatch(a: String, b: String): Boolean {
    // Only digits count and at most the last 11 are kept, so "+86 138-0013-8000" and "13800138000"
    // both reduce to 13800138000 and match.
    val x = a.filter { it.isDigit() }.takeLast(11)
    // A number with no digits never matches anything, not even itself.
    return x.isNotEmpty() && x == b.filter { it.isDigit() }.takeLast(11)
}

enum class Granularity { DAY, WEEK, MONTH }

/** The calls of one number in the period; fallbackName is shown when name is blank. */
data class ContactSummary(
    val name: String,
    val number: String,
    val total: Int,
    val durationSeconds: Long,
    val outgoing: Int,
    val incoming: Int,
    val missed: Int,
) {
    /**
     * Always the raw number, whatever name holds.
     */
    val fallbackName: String get() = number
}

/** The key contacts of one relation group that were called in the period. */
data class CallGroup(val group: ContactGroup, val count: Int, val seconds: Long, val contacts: List<ContactSummary>)

data class PeakCall(val name: String, val number: String, val durationSec: Long, val date: Long)

/** Calls per bucket for one contact; notes are the bucket labels. */
data class ContactTrend(
    val label: String,
    val number: String,
    val values: List<Int>,
    val notes: List<String>,
    val direction: TrendDirection,
)

/** A key contact whose calls fell from peakCalls (in a REPORT_REF_DAYS window) to refCalls lately. */
data class DisconnectRisk(val name: String, val number: String, val peakCalls: Int, val refCalls: Int, val group: ContactGroup) {
    val numberHash: String get() = numberHash(number)
    /**
     * A zero or negative peak gives 0, a rise is clamped to 0, and integer division rounds down:
     * peak 7 and ref 2 give 5 × 100 / 7 = 71.
     */
    val declinePercent: Int get() = if (peakCalls <= 0) 0 else (peakCalls - refCalls).coerceAtLeast(0) * 100 / peakCalls
}

/** The key that CallDetailActivity receives instead of the number itself. */
fun numberHash(number: String): String = number.filter { it.isDigit() }.takeLast(11).hashCode().toString()

data class PeriodReport(
    val range: ReportTab,
    val rangeStartMillis: Long,
    val rangeEndMillis: Long,
    val totalCalls: Int,
    val totalIncoming: Int,
    val totalOutgoing: Int,
    val totalMissed: Int,
    val totalDurationSec: Long,
    val topContacts: List<ContactSummary>,
    val longestCall: PeakCall?,
    val lateNightCount: Int,
    val peakHour: Int,
    val busiestMonth: Int,
    val hourlyDistribution: List<Int>,
    val monthlyDistribution: List<Int>,
    val neglectedKeyContacts: List<String>,
    val contactGroups: List<CallGroup>,
    val callDurationBuckets: ChartValues,
    val weekHourHeatmap: List<List<Int>>,
    val disconnectRisks: List<DisconnectRisk>,
    val contactTrends: List<ContactTrend>,
    val milestones: List<ContactMilestone>,
)
