/*
 * Flow collector that rejects every emitted value by rethrowing the one stored error.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that has failed: every emit rethrows its error.
 */
class FailedCollector(val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
