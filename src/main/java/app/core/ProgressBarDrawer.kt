package app.core

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 进度条
 */
class ProgressBarDrawer(private val fillColor: Color, private val progress: CallGroup, private val maxValue: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The faint track is drawn first so the solid bar paints over it.
        scope.drawRoundRect(
            color = fillColor.copy(alpha = 0.15f),
            size = Size(scope.size.width, scope.size.height),
            cornerRadius = CornerRadius(scope.size.height / 2)
        )
        // Example: count 3, maxValue 10, width 200 gives 60. A maxValue of 0 makes this Infinity
        // or NaN.
        val barWidth = (progress.count.toFloat() / maxValue * scope.size.width)
        if (barWidth > 0) {
            scope.drawRoundRect(
                color = fillColor,
                size = Size(maxOf(barWidth, scope.size.height), scope.size.height),
                cornerRadius = CornerRadius(scope.size.height / 2)
            )
        }
    }
}
