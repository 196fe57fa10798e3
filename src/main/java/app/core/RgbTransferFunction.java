/*
 * Exposes one transfer function of an Rgb color space as a DoubleFunction. Variant 0 applies the
 * OETF, which encodes linear values. Every other variant applies the EOTF, which decodes to
 * linear.
 */
package app.core;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferFunction implements DoubleFunction {
    public final int variant;
    public final Rgb colorSpace;

    public RgbTransferFunction(Rgb rgb, int i) {
        this.variant = i;
        this.colorSpace = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.variant) {
            case 0:
                return this.colorSpace.getOetf().invoke(d);
            default:
                return this.colorSpace.getEotf().invoke(d);
        }
    }
}
