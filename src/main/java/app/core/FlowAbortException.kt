package app.core

import java.util.concurrent.CancellationException

/**
 * Thrown by a collector to stop the flow it collects; owner tells which collector threw it.
 */
class FlowAbortException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
