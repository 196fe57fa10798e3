package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Drops values while predicate holds; from the first value it rejects, passes every value on.
 */
class FlowGuard<T>(
    private val matched: Ref.BooleanRef,
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            downstream.emit(value as T)
        } else if (predicate(value) != true) {
            matched.element = true
            downstream.emit(value as T)
        }
    }
}
