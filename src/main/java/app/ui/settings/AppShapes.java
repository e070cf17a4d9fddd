/*
 * Copies card padding, the card and button shapes, icon and avatar sizes, spacing and a large
 * radius from Dimens into static finals, read once when the class first initializes. The floats
 * are copied values, so these fields keep whatever Dimens returned at that moment.
 */
package app.ui.settings;

import androidx.compose.foundation.shape.RoundedCornerShape;

import app.ui.theme.Dimens;

public abstract class AppShapes {
    public static final float cardPadding;
    public static final RoundedCornerShape cardShape;
    public static final RoundedCornerShape buttonShape;
    public static final float iconSize;
    public static final float avatarSize;
    public static final float spacing;
    public static final float largeRadius;

    static {
        cardPadding = Dimens.getCardPadding();
        cardShape = Dimens.cardShape;
        buttonShape = Dimens.buttonShape;
        iconSize = Dimens.getIconSize();
        avatarSize = Dimens.getAvatarSize();
        spacing = Dimens.getSpacing();
        largeRadius = Dimens.getLargeRadius();
    }
}
