/*
 * Loads one page of contacts, optionally filtered by a query, and publishes the result into the
 * view model's UI state. isLoading is set before the request and cleared on every exit. A
 * successful load replaces the contact list and the paging fields. A failed Result, a null payload
 * or a thrown exception keeps the previous contacts and sets an error message instead.
 */
package app.ui.customers

class LoadContactsPageCoroutine(
    private val viewModel: ContactImportViewModel,
    private val page: Int,
    private val query: String?
) {
    suspend fun run() {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = true, error = null)
        try {
            // Page size comes from the current state (50 by default), so a changed pageSize takes
            // effect on the next load.
            val result = viewModel.contactImportService.getContactsPaginated(
                page = page,
                pageSize = viewModel.mutableUiState.value.pageSize,
                searchQuery = query
            )
            if (result.isSuccess) {
                val data = result.getOrNull()
                if (data != null) {
                    // The paging fields come from the service's answer, not the requested page,
                    // and searchQuery records the query this load used.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        isLoading = false,
                        contacts = data.contacts,
                        error = null,
                        currentPage = data.currentPage,
                        totalPages = data.totalPages,
                        totalCount = data.totalCount,
                        hasNextPage = data.hasNextPage,
                        hasPreviousPage = data.hasPreviousPage,
                        searchQuery = query
                    )
                } else {
                    // A success carrying null data is treated as a failure with its own message.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        isLoading = false,
                        error = "No se pudieron cargar los contactos"
                    )
                }
            } else {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    isLoading = false,
                    error = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            }
        } catch (e: Exception) {
            // Catches errors thrown by the call itself, separate from a failure reported through
            // the Result.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                isLoading = false,
                error = e.message ?: "Error inesperado"
            )
        }
    }
}
