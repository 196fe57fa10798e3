/*
 * A shared LabeledIcon pairing a fixed label text with the filled Material Sms icon; the
 * constructor just forwards both to LabeledIcon.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SmsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SmsSimulationLabel extends LabeledIcon {
    public static final SmsSimulationLabel INSTANCE = new SmsSimulationLabel("短信样式模拟（赠送）", SmsKt.getSms(Icons.INSTANCE.getDefault()));

    public SmsSimulationLabel(String label, ImageVector icon) {
        super(label, icon);
    }
}
