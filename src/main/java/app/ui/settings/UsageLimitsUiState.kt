package app.ui.settings

/** Uso de un límite del plan: el mismo estado que muestra cada fila. */
typealias UsageMetric = ItemUsageUiState

/** Estado de la pantalla de límites de uso. */
data class UsageLimitsUiState(
    val products: UsageMetric = UsageMetric(),
    val customers: UsageMetric = UsageMetric(),
    val collections: UsageMetric = UsageMetric(),
    val isLoading: Boolean = false,
    val error: String? = null
)
