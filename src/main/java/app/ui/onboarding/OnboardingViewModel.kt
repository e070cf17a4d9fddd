package app.ui.onboarding

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import flowfilter.SetPrimaryFlagAction
import flowfilter.dataStore
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Guarda que la introducción ya se vio (primer indicador del almacén "settings").
 */
class OnboardingViewModel(private val context: Context) : ViewModel() {
    // The write outlives the screen: leaving it clears this view model and cancels its scope
    suspend fun completeOnboarding() {
        withContext(NonCancellable) { context.dataStore.edit { SetPrimaryFlagAction(true).applyTo(it) } }
    }
}
