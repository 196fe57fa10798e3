package app.core

import kotlinx.coroutines.channels.ProducerScope

/**
 * invoke returns only when collectTo does; source exceptions propagate.
 */
class SyncRunner<T>(private val source: ChannelFlow) : suspend (ProducerScope<T>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<T>) {
        source.collectTo(scope)
    }
}
