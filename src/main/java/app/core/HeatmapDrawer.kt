/*
 * Draws row rowIndex of a heatmap as 24 rounded cells across the canvas width. Each cell's alpha
 * is its count relative to maxValue.
 */
package app.core

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class HeatmapDrawer(private val rows: ArrayList<List<Int>>, private val rowIndex: Int, private val maxValue: Int, private val color: Color) : ((DrawScope) -> Unit) {
    override fun invoke(scope: DrawScope) {
        val gap = with(scope) {
            1.5f.dp.toPx()
        }
        // The width minus 23 gaps is split over 24 cells. For example, width 240 with gap 3 gives
        // (240 - 69) / 24 = 7.125.
        val cellWidth = (scope.size.width - 23 * gap) / 24
        for (i in 0..23) {
            // A zero count gets a faint 0.06 alpha. Other counts scale linearly from 0.2 up to 1.0
            // at maxValue, so 5 of 10 gives 0.6.
            val alpha = if (rows[rowIndex][i] == 0) 0.06f else (0.2f +
                    rows[rowIndex][i].toFloat() / maxValue * 0.8f)
            scope.drawRoundRect(
                color = color.copy(alpha = alpha),
                topLeft = Offset((cellWidth + gap) * i, 0f),
                size = Size(cellWidth, scope.size.height),
                cornerRadius = CornerRadius(2f, 2f),
            )
        }
    }
}
