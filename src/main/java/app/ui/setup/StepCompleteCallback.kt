/*
 * Handles completion of a setup step, choosing the work by mode. Mode 0 validates the category
 * previews and either reports an error or sets loading and launches grouping with the snapshot.
 * Any other mode launches saving of the setup flag, passing onComplete.
 */
package app.ui.setup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StepCompleteCallback(
    private val viewModel: InitialSetupViewModel2,
    private val onComplete: () -> Unit,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Reads the list once, so the size check and the launched grouping use the same
                // snapshot even if the previews change afterwards.
                val categoriesSnapshot = viewModel.mutableCategoryPreviews.value
                // With 4 categories, this sets hasError with the message and launches nothing; 5
                // or more proceeds.
                if (categoriesSnapshot.size < 5) {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(hasError = true, errorMessage = "Necesitas al menos 5 categorías para continuar.")
                } else {
                    viewModel.mutableUiState.value =
                        viewModel.mutableUiState.value.copy(isLoading = true)
                    viewModel.viewModelScope.launch {
                        GroupLambdas(viewModel, categoriesSnapshot)
                    }
                }
            }

            else -> {
                viewModel.viewModelScope.launch {
                    // SaveSetupFlagLambda returns a function, which is invoked immediately inside
                    // the coroutine.
                    SaveSetupFlagLambda(viewModel, onComplete)()
                }
            }
        }
    }
}
