/*
 * A single shared labeled-icon menu entry for the VIP relationship report, using the filled
 * Assessment icon and built once when the class loads.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AssessmentKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ReportMenuItem extends LabeledIcon {
    public static final ReportMenuItem instance = new ReportMenuItem("关系报告（VIP）", AssessmentKt.getAssessment(Icons.INSTANCE.getDefault()));

    public ReportMenuItem(String label, ImageVector icon) {
        super(label, icon);
    }
}
