/*
 * Implements drop-while as a collector: the shared passing flag starts false, and once one value
 * fails the predicate it flips, so later values skip the predicate entirely.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Drops values while predicate holds; from the first value it rejects, passes every value on.
 */
class FlowGuard<T>(
    private val passing: Ref.BooleanRef,
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (passing.element) {
            downstream.emit(value as T)
        } else if (predicate(value) != true) {
            passing.element = true
            downstream.emit(value as T)
        }
    }
}
