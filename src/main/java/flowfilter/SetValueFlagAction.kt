package flowfilter

import settings.DashboardLoadKey
import settings.MutablePreferences

class SetValueFlagAction(val key: DashboardLoadKey<Boolean>, val enabled: Boolean) {
    fun applyTo(preferences: MutablePreferences) {
        // Same write as SetFlagAction: the given key gets enabled.
        preferences[key] = enabled
    }
}
