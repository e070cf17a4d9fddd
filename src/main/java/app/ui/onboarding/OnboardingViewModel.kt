package app.ui.onboarding

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import flowfilter.SetPrimaryFlagAction
import flowfilter.dataStore

/**
 * Guarda que la introducción ya se vio (primer indicador del almacén "settings").
 */
class OnboardingViewModel(private val context: Context) : ViewModel() {
    suspend fun completeOnboarding() {
        context.dataStore.edit { SetPrimaryFlagAction(true).applyTo(it) }
    }
}
