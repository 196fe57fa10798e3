/*
 * Hands the back-event channel to a block as a flow. After the block returns, it throws
 * IllegalStateException unless that flow was collected to completion; a disabled callback skips
 * the block entirely.
 */
package app.core

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

class ProgressCollectContinuation(private val state: OnBackPressedCallback, private val block: suspend (Flow<BackEventCompat>) -> Unit, private val owner: ProgressChannelHolder) {
    suspend fun invoke() {
        if (!state.isEnabled) return

        var completed = false
        // consumeAsFlow allows a single collection of the channel.
        block(owner.channel.consumeAsFlow().onCompletion { completed = true })

        check(completed) { "You must collect the progress flow" }
    }
}

/** The channel the back events of one predictive back gesture are sent to. */
class ProgressChannelHolder {
    val channel = Channel<BackEventCompat>(Channel.BUFFERED)
}
