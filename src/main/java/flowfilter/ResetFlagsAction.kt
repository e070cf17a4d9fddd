/*
 * Sets nine CategoryList Boolean flag keys to false inside a single MutablePreferences edit.
 */
package flowfilter

import androidx.datastore.preferences.core.MutablePreferences

class ResetFlagsAction {
    /**
     * Each key is written as an explicit false rather than removed, so afterwards every one holds
     * a stored value.
     */
    fun applyTo(preferences: MutablePreferences) {
        preferences[CategoryList.primaryFlagKey] = false
        preferences[CategoryList.secondaryFlagKey] = false
        preferences[CategoryList.thirdFlagKey] = false
        preferences[CategoryList.fourthFlagKey] = false
        preferences[CategoryList.fifthFlagKey] = false
        preferences[CategoryList.sixthFlagKey] = false
        preferences[CategoryList.seventhFlagKey] = false
        preferences[CategoryList.eighthFlagKey] = false
        preferences[CategoryList.ninthFlagKey] = false
    }
}
