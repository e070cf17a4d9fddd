/*
 * Wraps content in MaterialTheme with a brand color scheme that follows the system dark-mode
 * setting.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors

/** Tema Material de la app con los colores de marca; sigue el modo oscuro del sistema. */
object AppThemeScaffold {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        val colors = if (isSystemInDarkTheme()) {
            // Dark mode swaps the brand primary and secondary roles, while success stays the
            // tertiary color in both modes.
            darkColorScheme(primary = AppColors.secondary, secondary = AppColors.primary, tertiary = AppColors.success)
        } else {
            lightColorScheme(primary = AppColors.primary, secondary = AppColors.secondary, tertiary = AppColors.success)
        }
        MaterialTheme(colorScheme = colors, content = content)
    }
}
