/*
 * Suspending function object that closes the held drawer state when invoked and returns only once
 * DrawerState.close() has finished.
 */
package app.core

import androidx.compose.material3.DrawerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the navigation drawer.
 */
class DrawerStateJob(private val drawerState: DrawerState, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
