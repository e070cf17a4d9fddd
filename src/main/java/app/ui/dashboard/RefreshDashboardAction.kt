/*
 * Sets the loadKey flag to true in the DataStore reached through the store's context, and edit
 * suspends until the change is written.
 */
package app.ui.dashboard

import androidx.datastore.preferences.core.edit
import flowfilter.UiPreferencesStore
import flowfilter.dataStore

internal class RefreshDashboardAction(
    private val repository: UiPreferencesStore
) {
    suspend operator fun invoke() {
        repository.context.dataStore.edit { it[UiPreferencesStore.loadKey] = true }
    }
}
