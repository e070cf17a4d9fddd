/*
 * A coroutine effect that advances the setup view model when its observed state is completed.
 */
package app.ui.setup

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ShowPromptEffect(private val owner: InitialSetupViewModel, private val stateRef: State<InitialCategorySetupUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the effect runs, not when it is built; an incomplete state does
        // nothing.
        if (stateRef.value.isCompleted) {
            owner.advanceStep()
        }
    }
}
