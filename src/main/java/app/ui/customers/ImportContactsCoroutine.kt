/*
 * Turns the contacts selected in the view model's UI state into customers and stores them, writing
 * progress and the outcome back into that same state. It sets isImporting and converts the whole
 * selection in one call. Each customer is then added one at a time, and a failed add is only
 * logged and skipped.
 */
package app.ui.customers

class ImportContactsCoroutine(private val parentViewModel: ContactImportViewModel) {
    suspend fun run() {
        val currentSelected = parentViewModel.mutableUiState.value.selectedContacts
        // With nothing selected it returns before touching state, so no flag or error changes.
        if (currentSelected.isEmpty()) return
        
        parentViewModel.mutableUiState.value = parentViewModel.mutableUiState.value.copy(
            isImporting = true,
            error = null
        )
        
        try {
            val customers = parentViewModel.contactImportService.convertContactsToCustomers(currentSelected)
            var importedCount = 0
            
            customers.forEach { customer ->
                try {
                    parentViewModel.customerRepository.addCustomer(customer)
                    importedCount++
                } catch (e: Exception) {
                    // Continuar con el siguiente contacto si uno falla
                    println("⚠️ Error importando cliente ${customer.name}: ${e.message}")
                }
            }
            
            // importedCount counts only successful adds, e.g. 5 converted customers with 1 failing
            // add reports 4; the selection is cleared even when some adds failed.
            parentViewModel.mutableUiState.value = parentViewModel.mutableUiState.value.copy(
                isImporting = false,
                selectedContacts = emptyList(),
                showSuccessDialog = true,
                importedCount = importedCount
            )
        } catch (e: Exception) {
            // Reached when the conversion itself throws; the selection is left unchanged and no
            // success dialog is shown.
            parentViewModel.mutableUiState.value = parentViewModel.mutableUiState.value.copy(
                isImporting = false,
                error = e.message ?: "Error importando contactos"
            )
        }
    }
}
