/*
 * Overwrites CategoryList.secondaryFlagKey with the constructor's enabled value when applied to a
 * MutablePreferences.
 */
package flowfilter

import androidx.datastore.preferences.core.MutablePreferences

class SetSecondaryFlagAction(
    private val enabled: Boolean
) {
    fun applyTo(preferences: MutablePreferences) {
        preferences[CategoryList.secondaryFlagKey] = enabled
    }
}
