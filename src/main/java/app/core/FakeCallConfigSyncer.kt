/*
 * Copies the newest stored fake-call config from the view model's dao into configState. If nothing
 * is stored, it publishes a default config with simSlot 0.
 */
package app.core

import com.jalnedex.callhelper.data.FakeCallConfig

class FakeCallConfigSyncer(
    private val viewModel: FakeCallViewModel,
) {
    suspend fun sync() {
        val newest = viewModel.dao.peek()
        if (newest != null) {
            // The id, caller name and caller number are reset, and a negative simSlot is clamped
            // to 0 (for example, -1 becomes 0).
            viewModel.configState.value = FakeCallConfig(
                id = 0,
                callerName = "",
                delaySeconds = newest.delaySeconds,
                ringtoneUri = newest.ringtoneUri,
                vibrate = newest.vibrate,
                callerNumber = "",
                brand = newest.brand,
                simSlot = if (newest.simSlot < 0) 0 else newest.simSlot,
            )
        } else {
            viewModel.configState.value = FakeCallConfig(simSlot = 0)
        }
    }
}
