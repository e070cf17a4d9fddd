/*
 * Stores the configured Double under CategoryList.amountKey when applied to a MutablePreferences.
 */
package flowfilter

import androidx.datastore.preferences.core.MutablePreferences

class SetDoubleAction(
    private val amount: Double
) {
    fun applyTo(preferences: MutablePreferences) {
        preferences[CategoryList.amountKey] = amount
    }
}
