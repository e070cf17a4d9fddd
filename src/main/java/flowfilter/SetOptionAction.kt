/*
 * Performs the same write as SetFlagAction, but keeps key and value private: applyTo stores
 * enabled under key.
 */
package flowfilter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences

class SetOptionAction(
    private val key: Preferences.Key<Boolean>,
    private val enabled: Boolean
) {
    fun applyTo(preferences: MutablePreferences) {
        preferences[key] = enabled
    }
}
