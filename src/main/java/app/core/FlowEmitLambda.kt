package app.core

/**
 * Runs block on the value, then emits its result. label 0 starts, 1 waits on block, 2 waits on
 * emit.
 */
class FlowEmitLambda(
    val block: ComposeLambda2,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), ComposeLambda3 {

    var flow: FlowCollector<Any?>? = null
    var value: Any? = null
    var label: Int = 0

    override fun invoke(o: Any?, c: Any?, o1: Any?): Any? {
        val qb = o as FlowCollector<Any?>
        val e = o1 as Continuation<Any?>
        // Each call gets a fresh instance, so invocations never share label, flow or value.
        val bc1 = FlowEmitLambda(block, e)
        bc1.flow = qb
        bc1.value = c
        return bc1.invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val u = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(o)
                val b = flow
                val c = value
                flow = b
                // label is set before block runs, so a resume enters state 1 with o holding
                // block's result.
                label = 1
                val result = block.invoke(c, this)
                if (result === u) {
                    return u
                }
                return emitResult(b, result, u)
            }
            1 -> {
                val b = flow
                ResultKt.throwOnFailure(o)
                return emitResult(b, o, u)
            }
            2 -> {
                ResultKt.throwOnFailure(o)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun emitResult(
        b: FlowCollector<Any?>?,
        result: Any?,
        u: Any
    ): Any? {
        // flow is dropped before emit, so the collector is not held after this step.
        flow = null
        label = 2
        return if (b!!.emit(result, this) === u) u else Unit
    }
}
