/*
 * Launches one tracking coroutine per navigation event in the view model's scope. Tracking still
 * pending is cancelled when the view model is cleared.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import kotlinx.coroutines.launch

/** Registra en Analytics cada pantalla a la que se navega. */
class ScreenTrackingHolder : ViewModel() {
    fun trackNavigationEvent(destination: NavDestination) {
        viewModelScope.launch { ScreenViewTracker(destination, this@ScreenTrackingHolder).track() }
    }
}
