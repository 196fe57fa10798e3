package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

class ProgressCollectContinuation(private val state: BackState, private val block: suspend (Flow<PemProgress>) -> Unit, private val owner: ProgressChannelHolder) {
    suspend fun invoke() {
        // A disabled state skips the block entirely, so the channel is left unconsumed.
        if (!state.isEnabled) return

        val flag = SnackbarEffect()
        // The flag flips only when the flow completes, whether normally or by error or
        // cancellation.
        block(owner.channel.consumeAsFlow().onCompletion { flag.value = true })

        // Returning from the block without collecting the flow to its end throws
        // IllegalStateException.
        check(flag.value) { "You must collect the progress flow" }
    }
}
