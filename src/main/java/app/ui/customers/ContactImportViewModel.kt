package app.ui.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ContactImportService
import com.elveno.app.domain.repository.CustomerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactImportViewModel(
    private val contactImportService: ContactImportService,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ContactImportUiState(
            contacts = emptyList(),
            filteredContacts = emptyList(),
            suggestedContacts = emptyList()
        )
    )
    val uiState: StateFlow<ContactImportUiState> = _uiState.asStateFlow()

    fun importContacts(page: Int = 0, query: String? = null) {
        viewModelScope.launch {
            // Loading state and the requested page are set before the fetch, and any earlier error
            // is cleared.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                error = null,
                currentPage = page
            )

            try {
                val contactPage = contactImportService.importContactsPage(
                    page = page,
                    pageSize = _uiState.value.pageSize,
                    query = query ?: _uiState.value.searchQuery.takeIf { it.isNotBlank() }
                )
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    contacts = contactPage.contacts,
                    filteredContacts = contactPage.contacts,
                    totalContacts = contactPage.totalContacts,
                    currentPage = contactPage.page,
                    hasMoreContacts = contactPage.hasMore,
                    searchQuery = query ?: _uiState.value.searchQuery
                )
                // Suggestions are refreshed only on the first page, not on later pages.
                if (page == 0) {
                    loadSuggestedContacts()
                }
            } catch (e: SecurityException) {
                // A missing contacts permission gets its own message and clears every list and
                // count.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Permiso de contactos requerido. Por favor, otorga acceso a los contactos en Configuración.",
                    contacts = emptyList(),
                    filteredContacts = emptyList(),
                    suggestedContacts = emptyList(),
                    totalContacts = 0,
                    hasMoreContacts = false
                )
            } catch (e: Exception) {
                // Any other failure clears the lists too and shows the exception message.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Error al importar contactos: ${e.message}",
                    contacts = emptyList(),
                    filteredContacts = emptyList(),
                    suggestedContacts = emptyList(),
                    totalContacts = 0,
                    hasMoreContacts = false
                )
            }
        }
    }

    private fun loadSuggestedContacts() {
        // Runs in its own coroutine, so a failure here leaves the already loaded contacts
        // untouched.
        viewModelScope.launch {
            try {
                val suggestions = contactImportService.getSuggestedContacts()
                _uiState.value = _uiState.value.copy(
                    suggestedContacts = suggestions
                )
            } catch (e: Exception) {
                // Ignore suggestion errors
            }
        }
    }

    /**
     * Clears only the import result flags; contacts and search are kept.
     */
    fun resetUiState() {
        _uiState.value = _uiState.value.copy(
            importSuccess = false,
            importedCount = 0
        )
    }
}
