/*
 * Writes the given Boolean under the given Preferences key; applying it twice leaves the same
 * result.
 */
package flowfilter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences

class SetFlagAction(val key: Preferences.Key<Boolean>, val enabled: Boolean) {
    fun applyTo(preferences: MutablePreferences) {
        preferences[key] = enabled
    }
}
