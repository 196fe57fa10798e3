/*
 * Collects a source flow so that each new value cancels and awaits the child started for the
 * previous value, then launches a fresh child in the given scope to run the owner's block on it.
 * The launcher creates one job holder per collection, shared by every emission of that collection.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ScopedFlowCollector(private val holder: Ref.ObjectRef<Job?>, private val scope: CoroutineScope, private val owner: LatestFlowSource, private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only the newest value keeps a running child
        val previous = holder.element
        if (previous != null) {
            previous.cancel(LightCancellationException("Child of the scoped flow was cancelled"))
            previous.join()
        }
        // UNDISPATCHED runs the block in the emitting coroutine up to its first suspension.
        holder.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            owner.block(collector, value)
        }
    }
}

class ScopedFlowLauncher(private val owner: LatestFlowSource, private val collector: FlowCollector<Any?>) {
    suspend fun invoke(scope: CoroutineScope) {
        val holder = Ref.ObjectRef<Job?>()
        owner.flow.collect(ScopedFlowCollector(holder, scope, owner, collector))
    }
}
