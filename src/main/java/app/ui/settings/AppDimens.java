package app.ui.settings;

import androidx.compose.foundation.shape.RoundedCornerShape;

import app.ui.theme.Dimens;

/**
 * Shared spacing and shape values for the settings screens, fixed once when the class loads.
 */
public abstract class AppDimens {
    public static final float smallSpacing;
    public static final float mediumSpacing;
    public static final float largeSpacing;

    public static final RoundedCornerShape cardShape;

    static {
        // A Dp is a plain float in Java; the 16 dp card shape is the theme's one.
        smallSpacing = 6f;
        cardShape = Dimens.cardShape;
        mediumSpacing = 20f;
        largeSpacing = 24f;
    }
}
