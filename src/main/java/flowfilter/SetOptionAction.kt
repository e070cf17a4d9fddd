package flowfilter

import settings.DashboardLoadKey
import settings.MutablePreferences

class SetOptionAction(
    private val key: DashboardLoadKey<Boolean>,
    private val enabled: Boolean
) {
    fun applyTo(preferences: MutablePreferences) {
        // Overwrites the value stored under key with enabled.
        preferences[key] = enabled
    }
}
