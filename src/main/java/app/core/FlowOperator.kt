/*
 * Wraps an upstream flow so that each collect call routes values through a guarding collector that
 * consults transform before anything reaches downstream. The mode selects the collector.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FlowOperator<T>(
    private val upstream: Flow<T>,
    private val transform: (Any?, Any?) -> Any?,
    private val mode: Int
) : Flow<T> {

    override suspend fun collect(downstream: FlowCollector<T>) {
        // Mode 0 drops values while transform holds, any other mode takes them while it holds.
        when (mode) {
            // 变体 A
            0 -> upstream.collect(
                FlowGuard(Ref.BooleanRef(), downstream, transform as suspend (Any?) -> Any?)
            )

            // 变体 B：只吞掉由本收集器发出的中止异常
            else -> {
                val collector = FlowOperatorCollector<T>(transform as suspend (Any?) -> Any?, downstream, 1)
                // In the non-zero branch, the collector ends upstream collection early by
                // throwing. Catching that exception here lets collect return normally.
                try {
                    upstream.collect(collector)
                } catch (e: FlowAbortException) {
                    if (e.owner !== collector) throw e
                }
            }
        }
    }
}
