/*
 * Builds the root composable in one of two forms, chosen by variant. Variant 0 creates the
 * navigation controller and preferences store, rescales density from the stored UI scale, and then
 * draws the main surface. Any other variant wraps variant 0 inside the theme scaffold.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.navigation.compose.rememberNavController
import app.theme.AppThemeScaffold
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore
import kotlin.ranges.coerceIn

internal class AppRootLambda(
    val activity: MainActivity,
    val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
      0 -> {
            val navController = rememberNavController()
            // remember keeps the same store across recompositions, so the uiScale flow is not
            // collected again from scratch each time.
            val stateHolder = remember { UiPreferencesStore(activity) }
            // The initial 1.0 keeps the scale neutral until the store emits.
            val fontScale = stateHolder.uiScale.collectAsState(
                1.0
            )

            val baseDensity = LocalDensity.current
            val systemFontScale = baseDensity.fontScale
            // When the system font scale is above 1 (capped at 2), the UI scale is divided by it.
            // For example, UI scale 1.2 with system scale 1.5 gives density × 0.8 while fontScale
            // stays 1.5.
            val adjustedScale = if (systemFontScale > 1.0f) {
                (fontScale.value.toFloat() / systemFontScale.coerceIn(1.0f, 2.0f))
            } else {
                fontScale.value.toFloat()
            }
            val density = Density(
                density = baseDensity.density * adjustedScale,
                fontScale = baseDensity.fontScale
            )

            CompositionLocalProvider(LocalDensity provides density) {
                MainSurfaceLambda(navController, activity, stateHolder).invoke()
            }
        }
            else -> AppThemeScaffold.Content {
                AppRootLambda(activity, 0).invoke()
            }
        }
    }
}
