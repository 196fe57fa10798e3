/*
 * Turns a back press into a suspend call in a coroutine scope.
 */
package app.core

import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A back callback that runs onBack in scope when back is pressed.
 */
class BackRegistration(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var scope: CoroutineScope? = null
    var onBack: suspend (Any?) -> Unit = {}

    override fun handleOnBackPressed() {
        // Takes the current onBack at the moment of the press; with no scope set, the press does
        // nothing.
        val action = onBack
        scope?.launch { action(null) }
    }
}
