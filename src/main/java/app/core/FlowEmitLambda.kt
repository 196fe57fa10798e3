package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs block on the value, then emits its result.
 */
class FlowEmitLambda(
    val block: suspend (Any?) -> Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    var flow: FlowCollector<Any?>? = null
    var value: Any? = null

    override suspend fun invoke(o: FlowCollector<Any?>, c: Any?) {
        val qb = o
        // Each call gets a fresh instance, so invocations never share flow or value.
        val bc1 = FlowEmitLambda(block)
        bc1.flow = qb
        bc1.value = c
        return bc1.invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(o: Any?) {
        val b = flow
        val c = value
        flow = b
        val result = block.invoke(c)
        return emitResult(b, result)
    }

    private suspend fun emitResult(
        b: FlowCollector<Any?>?,
        result: Any?
    ) {
        // flow is dropped before emit, so the collector is not held after this step.
        flow = null
        b!!.emit(result)
    }
}
