package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上保存文件
 */
suspend fun saveFileCoroutine(
    appContext: Context,
    request: ValueHolder,
    path: String
) = withContext(Dispatchers.IO) {
    // request.value must be a String, or this cast throws ClassCastException.
    val file = request.value as String
    SaveFileWork(appContext, file, path)
}
