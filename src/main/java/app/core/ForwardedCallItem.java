/*
 * Defines one shared labeled icon entry, pairing the incoming-call style simulation label with the
 * auto-mirrored forwarded-phone icon.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.PhoneForwardedKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ForwardedCallItem extends LabeledIcon {
    public static final ForwardedCallItem FORWARDED = new ForwardedCallItem("来电样式模拟", PhoneForwardedKt.getPhoneForwarded(Icons.AutoMirrored.Filled.INSTANCE));

    public ForwardedCallItem(String label, ImageVector icon) {
        super(label, icon);
    }
}
