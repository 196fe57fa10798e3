package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowOperator<T>(
    private val upstream: Flow<T>,
    private val transform: (Any?, Any?) -> Any?,
    private val mode: Int
) : Flow<T> {

    override suspend fun collect(downstream: FlowCollector<T>) {
        // Mode 0 needs a FlowSource upstream, any other mode a FlowImpl; a mismatch throws
        // ClassCastException on collect.
        when (mode) {
            // 变体 A：上游为 [FlowSource]
            0 -> (upstream as FlowSource<T>).collect(
                FlowGuard(BooleanFlag(), downstream, transform as TransformFunction)
            )

            // 变体 B：上游为 [FlowImpl]；只吞掉由本收集器发出的中止异常
            else -> {
                val collector = FlowOperatorCollector<T>(transform, downstream, 1)
                try {
                    (upstream as FlowImpl<T>).collect(collector)
                } catch (e: FlowAbortException) {
                    // Aborts owned by other collectors are rethrown so they stop their own flow.
                    if (e.owner !== collector) throw e
                }
            }
        }
    }
}
