/*
 * Runs an AlarmPermissionCheck each time the owner's lifecycle reaches STARTED and cancels it when
 * the lifecycle drops below that state. It returns at once if the owner is already destroyed, and
 * the same check object is reused across restarts.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleLaunchContinuation(private val owner: LifecycleOwner, private val context: Context, private val callback: FakeCallViewModel, private val state: MutableState<Boolean>) {
    suspend fun invoke() {
        val check = AlarmPermissionCheck(context, callback, state, null)

        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { check.invoke(this, null) }
    }
}
