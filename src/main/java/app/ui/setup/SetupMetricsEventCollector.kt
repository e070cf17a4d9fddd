package app.ui.setup

import com.elveno.app.domain.model.CustomCategory
import kotlinx.coroutines.flow.update

internal object SetupMetricsEventCollector {
    // Si el usuario ya tiene categorías, se avisa en vez de crear otras
    fun collect(viewModel: InitialSetupViewModel2, categories: List<CustomCategory>) {
        if (categories.isNotEmpty()) viewModel.mutableUiState.update {
            it.copy(hasError = true, errorMessage = "Ya tienes ${categories.size} categorías configuradas. Puedes gestionarlas desde Ajustes.")
        }
    }
}
