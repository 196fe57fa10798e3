/*
 * Defines one shared category constant that pairs a fixed label with the Material filled Favorite
 * icon, passing both to LabeledIcon.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class VipGuardCategory extends LabeledIcon {
    /**
     * The icon is built from the default filled icon set when this class is loaded.
     */
    public static final VipGuardCategory VIP_GUARD = new VipGuardCategory("关系守护（VIP）",
            FavoriteKt.getFavorite(Icons.INSTANCE.getDefault()));

    public VipGuardCategory(String label, ImageVector imageVector) {
        super(label, imageVector);
    }
}
