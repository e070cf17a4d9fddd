/*
 * Sets the secondary flag to true in the preferences DataStore, then calls onSaved only after the
 * edit finishes without throwing.
 */
package app.ui.setup

import androidx.datastore.preferences.core.edit
import flowfilter.SetSecondaryFlagAction

class SaveSetupFlagLambda (
    private val viewModel: app.ui.setup.InitialSetupViewModel2,
    private val onSaved: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.uiPreferencesStore.dataStore.edit { SetSecondaryFlagAction(true).applyTo(it) }
        onSaved()
    }
}
