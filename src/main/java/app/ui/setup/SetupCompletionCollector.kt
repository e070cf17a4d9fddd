/*
 * For each non-null user id, reads the store's existence answer once and marks setup complete in
 * both the step and the state.
 */
package app.ui.setup

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SetupCompletionCollector(private val viewModel: app.ui.setup.InitialSetupViewModel) : FlowCollector<String?> {
    // Marks the setup as completed once the store reports the user as existing.
    private suspend fun checkExists(usersId: String?) {
        usersId ?: return
        val exists = viewModel.uiPreferencesStore.userExists(usersId).first()
        // The status check makes repeat emissions after completion into no-ops.
        if (exists && viewModel.mutableStep.value != SetupStatus.COMPLETE) {
            viewModel.mutableStep.value = SetupStatus.COMPLETE
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isSetupCompleted = true)
        }
    }

    override suspend fun emit(value: String?) {
        checkExists(value)
    }
}
