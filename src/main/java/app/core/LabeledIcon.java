package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class LabeledIcon {
    public final String string;
    public final ImageVector icon;

    public LabeledIcon(String string, ImageVector icon) {
        this.string = string;
        this.icon = icon;
    }
}
