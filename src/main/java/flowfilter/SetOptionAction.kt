package flowfilter

import androidx.datastore.preferences.core.Preferences.Key as DashboardLoadKey
import androidx.datastore.preferences.core.MutablePreferences

class SetOptionAction(
    private val key: DashboardLoadKey<Boolean>,
    private val enabled: Boolean
) {
    fun applyTo(preferences: MutablePreferences) {
        // Overwrites the value stored under key with enabled.
        preferences[key] = enabled
    }
}
