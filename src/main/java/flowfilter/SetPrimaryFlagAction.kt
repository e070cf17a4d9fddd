/*
 * Writes the enabled value to CategoryList.primaryFlagKey, replacing whatever was stored there
 * before.
 */
package flowfilter

import androidx.datastore.preferences.core.MutablePreferences

class SetPrimaryFlagAction(private val enabled: Boolean) {
    fun applyTo(preferences: MutablePreferences) {
        preferences[CategoryList.primaryFlagKey] = enabled
    }
}
