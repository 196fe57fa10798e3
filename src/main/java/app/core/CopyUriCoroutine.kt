/*
 * Runs copyPickedAudio with the Uri and both Compose states on Dispatchers.IO, off the calling
 * thread, and suspends until it returns.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上处理所选 Uri
 */
suspend fun copyUriCoroutine(
    context: Context,
    sourceUri: Uri,
    pathState: MutableState<String>,
    resultState: MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        copyPickedAudio(context, sourceUri, pathState, resultState)
    }
}
