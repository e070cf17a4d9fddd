package app.ui.setup

/**
 * Estado de la UI de configuración inicial de categorías
 */
data class InitialCategorySetupUiState(
    val categoriesInput: String = "",
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String = "",
    val isCompleted: Boolean = false
)
