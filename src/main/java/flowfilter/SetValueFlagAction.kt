/*
 * Stores enabled under the caller's Boolean key; both are public, so callers can inspect the
 * pending write.
 */
package flowfilter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences

class SetValueFlagAction(val key: Preferences.Key<Boolean>, val enabled: Boolean) {
    fun applyTo(preferences: MutablePreferences) {
        preferences[key] = enabled
    }
}
