/*
 * Holds the app's shared spacing, padding, size and shape constants as Compose Dp values and
 * rounded-corner shapes, plus two small objects that reuse them. UiDimens copies a handful of
 * Dimens values under the same names, and CardMotion supplies one easing curve. Every member is a
 * plain val set once when its object is first used, so nothing here changes at runtime.
 */
package app.ui.theme

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Medidas compartidas de la app. Los valores que app.ui.settings.AppShapes lee desde Java llevan getter estático. */
object Dimens {
    // Espaciados
    @JvmStatic @get:JvmName("getSpacing") val spacing = 16.dp
    /**
     * Many names share one value: spacing, spaceMedium and spacingMedium are all 16.dp. Each is
     * its own constant, so editing one leaves the others unchanged.
     */
    val smallSpacing = 6.dp; val mediumSpacing = 20.dp; val largeSpacing = 24.dp
    val spaceSmall = 8.dp; val spaceMedium = 16.dp; val spacingMedium = 16.dp; val spacingLarge = 24.dp
    val itemSpacing = 8.dp; val iconSpacing = 8.dp; val iconTextSpacing = 8.dp; val buttonIconSpacing = 8.dp
    val sectionSpacing = 24.dp; val titleSpacing = 8.dp; val fieldSpacing = 12.dp; val chipSpacing = 8.dp
    val rowSpacing = 8.dp; val columnSpacing = 12.dp; val cardSpacing = 12.dp; val headerRowSpacing = 12.dp
    val contactRowSpacing = 8.dp; val horizontalSpacing = 12.dp; val verticalSpacing = 12.dp; val listItemSpacing = 12.dp

    // Rellenos
    @JvmStatic @get:JvmName("getCardPadding") val cardPadding = 16.dp
    val padding = 16.dp; val paddingLarge = 24.dp; val contentPadding = 16.dp; val screenPadding = 16.dp
    val cardContentPadding = 16.dp; val sectionPadding = 16.dp; val headerPadding = 24.dp; val bannerPadding = 24.dp
    val innerPadding = 12.dp; val rowPadding = 12.dp; val verticalPadding = 12.dp
    val titleVerticalPadding = 8.dp; val titleBottomPadding = 8.dp
    val labelPaddingHorizontal = 8.dp; val labelPaddingVertical = 4.dp

    // Tamaños
    @JvmStatic @get:JvmName("getIconSize") val iconSize = 24.dp
    @JvmStatic @get:JvmName("getAvatarSize") val avatarSize = 48.dp
    @JvmStatic @get:JvmName("getLargeRadius") val largeRadius = 24.dp
    val buttonIconSize = 18.dp; val buttonHeight = 52.dp; val warningIconSize = 24.dp
    val restoreIconSize = 48.dp; val progressIndicatorSize = 20.dp; val cardElevation = 4.dp

    // Formas
    @JvmField val cardShape = RoundedCornerShape(16.dp)
    @JvmField val buttonShape = RoundedCornerShape(12.dp)
    val fieldShape = RoundedCornerShape(12.dp); val chipShape = RoundedCornerShape(20.dp)
    val roundedShape = RoundedCornerShape(12.dp); val cornerShape = RoundedCornerShape(8.dp)
}

/** Medidas de los pasos de configuración inicial. */
object UiDimens {
    /**
     * Each value is read from Dimens once, when UiDimens initializes. The two stay equal only
     * because Dimens never changes.
     */
    val iconSize = Dimens.iconSize
    val buttonIconSize = Dimens.buttonIconSize
    val cardContentPadding = Dimens.cardContentPadding
    val contentPadding = Dimens.contentPadding
    val cardPadding = Dimens.cardPadding
    val screenPadding = Dimens.screenPadding
}

/** Curva común de las animaciones de tarjetas. */
object CardMotion {
    val easing: Easing = FastOutSlowInEasing
}
