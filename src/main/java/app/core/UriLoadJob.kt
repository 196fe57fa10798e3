package app.core

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriLoadJob(
    private val context: Context,
    private val uri: Uri,
    private val loader: FakeCallViewModel 
) {
    /**
     * 在 IO 调度器上执行加载
     */
    suspend fun load() {
        // readPickedContact is built on the IO dispatcher, so its constructor work stays off the main
        // thread.
        withContext(Dispatchers.IO) {
            readPickedContact(context, uri, loader)
        }
    }
}
