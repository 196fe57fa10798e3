package app.core

/**
 * run returns only when collectTo does; source exceptions propagate.
 */
class SyncRunner<T>(private val source: ChannelSource<T>) {
    suspend fun run(scope: ChannelScope<T>) {
        source.collectTo(scope)
    }
}
