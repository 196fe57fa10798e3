/*
 * Runs a suspending block on a value and emits its result to a flow collector, as a hand-kept
 * state machine in which label records the step to resume at. Each invoke works on a new copy, so
 * one instance can serve many emissions.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitLambda(
    val block: suspend (Any?) -> Any?
) : suspend (FlowCollector<Any?>, Any?) -> Any? {

    var flow: FlowCollector<Any?>? = null
    var value: Any? = null
    var label: Int = 0

    override suspend fun invoke(collector: FlowCollector<Any?>, c: Any?): Any? {
        val bc1 = FlowEmitLambda(block)
        bc1.flow = collector
        bc1.value = c
        return bc1.invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(o: Any?): Any? {
        val u = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                val b = flow
                val c = value
                flow = b
                // label is set before block runs.
                label = 1
                // If block suspends, the later resume comes back with label 1 and the block's
                // result as o, and goes straight to the emit.
                val result = block.invoke(c)
                if (result === u) {
                    return u
                }
                return emitResult(b, result, u)
            }
            1 -> {
                val b = flow
                return emitResult(b, o, u)
            }
            2 -> {
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private suspend fun emitResult(
        b: FlowCollector<Any?>?,
        result: Any?,
        u: Any
    ): Any? {
        // Clearing flow and moving to label 2 before emit turns any further resume into a no-op
        // that returns Unit.
        flow = null
        label = 2
        b!!.emit(result)
        return Unit
    }
}
