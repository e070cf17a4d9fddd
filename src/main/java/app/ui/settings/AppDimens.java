package app.ui.settings;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.unit.Dp;

/**
 * Shared spacing and shape values for the settings screens, fixed once when the class loads.
 */
public abstract class AppDimens {
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final float largeSpacing;

    public static final RoundedCornerShape cardShape;

    static {
        smallSpacing = Dp.constructor_impl(6);
        cardShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16));
        // This shape and the 16 dp value below are built and discarded; only the assigned fields
        // are visible.
        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12));
        mediumSpacing = Dp.constructor_impl(20);
        Dp.constructor_impl(16);
        largeSpacing = Dp.constructor_impl(24);
    }
}
