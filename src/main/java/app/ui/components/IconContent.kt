package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppColors.contentColor as OnGradientColor

// Icon content shared by the top app bars and the text field:
// 0 = cancel icon, 1 = tinted back icon on a gradient bar, 2 = back icon, otherwise a decorative icon.
fun IconContent(
    icon: ImageVector,
    variant: Int,
): @Composable () -> Unit = {
    when (variant) {
        // The variant number alone picks the description and tint, so callers must pass the
        // matching icon.
        0 -> Icon(icon, contentDescription = "Cancelar")
        // The tint keeps the icon readable on the gradient bar.
        1 -> Icon(icon, contentDescription = "Navegar atr\u00e1s", tint = OnGradientColor)
        2 -> Icon(icon, contentDescription = "Navegar atr\u00e1s")
        else -> Icon(icon, contentDescription = null)
    }
}
