package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream flow of a ScopedFlowLauncher and the block each of its values runs.
 */
class LatestFlowSource(
    val flow: Flow<Any?>,
    val block: suspend FlowCollector<Any?>.(Any?) -> Unit
)
