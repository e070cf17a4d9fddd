/*
 * Fetches usage statistics through the view model's service and publishes them in the view model's
 * limitsState. Each call writes that state twice: first to mark it as loading, then with either
 * the full result or an error.
 */
package app.ui.settings

internal class LoadUsageStatisticsAction(private val viewModel: UsageLimitsViewModel) {
    suspend operator fun invoke() {
        // Copying keeps the earlier metrics visible while loading and clears any earlier error.
        viewModel.limitsState.value = viewModel.limitsState.value.copy(isLoading = true, error = null)

        try {
            val statistics = viewModel.usageLimitsService.getUsageStatistics()
            // A new state replaces every field, and each metric's four values are mapped one to
            // one.
            viewModel.limitsState.value = UsageLimitsUiState(
                products = UsageMetric(
                    current = statistics.products.current,
                    limit = statistics.products.limit,
                    percentage = statistics.products.percentage,
                    status = statistics.products.status
                ),
                customers = UsageMetric(
                    current = statistics.customers.current,
                    limit = statistics.customers.limit,
                    percentage = statistics.customers.percentage,
                    status = statistics.customers.status
                ),
                collections = UsageMetric(
                    current = statistics.collections.current,
                    limit = statistics.collections.limit,
                    percentage = statistics.collections.percentage,
                    status = statistics.collections.status
                ),
                isLoading = false,
                error = null
            )

        } catch (e: Exception) {
            // The earlier metrics stay, and a null exception message falls back to the generic
            // text.
            viewModel.limitsState.value = viewModel.limitsState.value.copy(
                isLoading = false,
                error = "Error al cargar estadísticas: ${e.message ?: "Error desconocido"}"
            )
        }
    }
}
