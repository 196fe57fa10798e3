package app.core

import android.content.Context
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the report poster layer and shares it.
 */
class CaptureLayerJob(private val layer: GraphicsLayer, private val context: Context, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shareYearReport(context, layer.toImageBitmap().asAndroidBitmap())
    }
}
