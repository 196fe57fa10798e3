/*
 * Keeps the navigation state read back from a saved bundle together with what new back-stack
 * entries need. All fields are mutable and start empty, null or false, and the lifecycle starts
 * INITIALIZED; hostLifecycleState just reports the current value. Insertion-ordered maps keep
 * back-stack ids and states in the order they were added.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavViewModelStoreProvider
import java.util.LinkedHashMap

/**
 * The navigation state restored from a saved Bundle, and what new back-stack entries are made
 * with (context, host lifecycle state, view model).
 */
class NavControllerState(val context: Context) {
    var savedNavigatorState: Bundle? = null
    var savedBackStack: Array<Parcelable>? = null
    val backStackStates: LinkedHashMap<Any, Any> = LinkedHashMap()
    val backStackIds: MutableMap<Int, String?> = LinkedHashMap()
    var deepLinkHandled: Boolean = false
    var viewModel: NavViewModelStoreProvider? = null
    var lifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED

    fun hostLifecycleState(): Lifecycle.State = lifecycleState
}
