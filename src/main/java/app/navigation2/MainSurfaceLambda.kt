/*
 * Fills the whole screen with a Surface in the theme's background color and draws ScreenComposable
 * variant 1 inside it. The controller, activity and preferences store are passed straight through.
 */
package app.navigation2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.elveno.app.MainActivity
import flowfilter.UiPreferencesStore

internal class MainSurfaceLambda(
    val navController: NavHostController,
    val activity: MainActivity,
    val stateHolder: UiPreferencesStore
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // A new ScreenComposable wrapper is built on every recomposition of this content. It
            // holds no state beyond the references passed in.
            ScreenComposable(
                navController,
                activity,
                stateHolder,
                1
            ).invoke()
        }
    }
}
