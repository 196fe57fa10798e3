/*
 * Implements take-while: each value is emitted only if the predicate returns true, and the first
 * rejected value is never emitted but ends collection by throwing.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes values on while predicate holds; the first value it rejects aborts the upstream flow
 * with a FlowAbortException owned by this collector.
 */
class FlowOperatorCollector<T>(
    private val predicate: suspend (Any?) -> Any?,
    private val downstream: FlowCollector<T>,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Passing this as owner marks the abort as coming from this collector.
        if (predicate(value) != true) throw FlowAbortException(this)
        downstream.emit(value as T)
    }
}
