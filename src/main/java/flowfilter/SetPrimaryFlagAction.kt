package flowfilter

import settings.MutablePreferences

class SetPrimaryFlagAction(private val enabled: Boolean) {
    fun applyTo(preferences: MutablePreferences) {
        // Writes only primaryFlagKey; other flags are left as they are.
        preferences[CategoryList.primaryFlagKey] = enabled
    }
}
