package app.core

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上保存文件
 */
suspend fun saveFileCoroutine(
    appContext: Context,
    request: Ref.ObjectRef<*>,
    path: String
) = withContext(Dispatchers.IO) {
    // request.element must be a String, or this cast throws ClassCastException.
    val file = request.element as String
    SaveFileWork(appContext, file, path)
}
