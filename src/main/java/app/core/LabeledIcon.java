/*
 * Abstract base that pairs a display label with a vector icon; both are stored without checks and
 * never change.
 */
package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class LabeledIcon {
    public final String label;
    public final ImageVector icon;

    public LabeledIcon(String label, ImageVector icon) {
        this.label = label;
        this.icon = icon;
    }
}
