package app.core

/**
 * Calls to count by period: kind 0 keys each call by dateHelper, other kinds by month.
 */
class CallGrouping(val calls: List<CallLogEntry>, val kind: Int, val dateHelper: (Long) -> Int)
