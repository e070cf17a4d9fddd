package app.ui.setup

import flowfilter.PreferenceKeys
import flowfilter.SetSecondaryFlagAction
import helpers.ComposeHelpers

class SaveSetupFlagLambda (
    private val viewModel: app.ui.setup.InitialSetupViewModel2,
    private val onSaved: () -> Unit
) {
    /**
     * Stores the secondary flag as true first, so onSaved only runs after the setting update call
     * has returned.
     */
    suspend operator fun invoke() {
        ComposeHelpers.updateSetting(
        PreferenceKeys.flagKey(viewModel.uiPreferencesStore.dataStore),
        SetSecondaryFlagAction(true, null)
    )
        // Runs after the flag write, so navigation or follow-up work sees the stored flag.
        onSaved()
    }
}
