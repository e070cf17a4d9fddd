/*
 * Drives the contact import screen through one StateFlow of ContactImportUiState, and every action
 * updates it by copying the current value. importContacts fetches a page from ContactImportService
 * and fills both the full and the filtered contact lists. On the first page it also starts a
 * separate coroutine for suggestions. Search and paging go through loadPage, and a selection is
 * toggled by adding or removing a contact. Each action launches in viewModelScope, so overlapping
 * calls can finish in any order and the last write to the state wins.
 */
package app.ui.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.data.service.ContactImportService
import com.elveno.app.data.service.ContactInfo
import com.elveno.app.domain.repository.CustomerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The screens name the service's contact ContactData. */
typealias ContactData = ContactInfo

class ContactImportViewModel(
    val contactImportService: ContactImportService,
    val customerRepository: CustomerRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ContactImportUiState(
            contacts = emptyList(),
            filteredContacts = emptyList(),
            suggestedContacts = emptyList()
        )
    )
    val uiState: StateFlow<ContactImportUiState> = _uiState.asStateFlow()
    /**
     * Gives code that holds this view model write access to the same state that uiState exposes.
     */
    val mutableUiState get() = _uiState

    // The screen passes the first tab (0), which is the first page
    fun importContacts(selectedTabIndex: Int = 0, searchQuery: String? = null) {
        val page = selectedTabIndex
        val query = searchQuery
        viewModelScope.launch {
            // Sets the loading flag and clears the old error before the fetch, so the screen shows
            // progress and not a stale message. currentPage here is provisional until the fetched
            // page replaces it.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                error = null,
                currentPage = page + 1
            )

            try {
                // An explicit query wins; otherwise the stored search is reused unless it is
                // blank, so a stored "  " is sent as null.
                val contactPage = contactImportService.importContactsPage(
                    page = page,
                    pageSize = _uiState.value.pageSize,
                    query = query ?: _uiState.value.searchQuery?.takeIf { it.isNotBlank() }
                )
                // The fetched page replaces both lists, so any earlier filtering is discarded; the
                // stored searchQuery changes only when a query was passed in.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    contacts = contactPage.contacts,
                    filteredContacts = contactPage.contacts,
                    totalCount = contactPage.totalCount,
                    totalPages = contactPage.totalPages,
                    currentPage = contactPage.currentPage,
                    hasNextPage = contactPage.hasNextPage,
                    searchQuery = query ?: _uiState.value.searchQuery
                )
                // Suggestions load only with the first page, not on every page turn.
                if (page == 0) {
                    loadSuggestedContacts()
                }
            } catch (e: SecurityException) {
                // A denied contacts permission gets its own message and empties every list and
                // count, so no stale contacts stay on screen.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Permiso de contactos requerido. Por favor, otorga acceso a los contactos en Configuración.",
                    contacts = emptyList(),
                    filteredContacts = emptyList(),
                    suggestedContacts = emptyList(),
                    totalCount = 0,
                    hasNextPage = false
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Error al importar contactos: ${e.message}",
                    contacts = emptyList(),
                    filteredContacts = emptyList(),
                    suggestedContacts = emptyList(),
                    totalCount = 0,
                    hasNextPage = false
                )
            }
        }
    }

    /**
     * Runs in its own coroutine so a slow or failing suggestion fetch never delays or breaks the
     * page result; a failure keeps the previous suggestions.
     */
    private fun loadSuggestedContacts() {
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
     * Clears only the success dialog and the imported count; contacts, selection and paging stay
     * as they are.
     */
    fun resetUiState() {
        _uiState.value = _uiState.value.copy(
            showSuccessDialog = false,
            importedCount = 0
        )
    }

    /**
     * A blank query is passed as null rather than as an empty string.
     */
    fun search(query: String) = loadPage(1, query.ifBlank { null })

    /**
     * Paging keeps the current search and does nothing once there is no next page.
     */
    fun loadNextPage() { if (_uiState.value.hasNextPage) loadPage(_uiState.value.currentPage + 1, _uiState.value.searchQuery) }

    fun loadPrevPage() { if (_uiState.value.hasPreviousPage) loadPage(_uiState.value.currentPage - 1, _uiState.value.searchQuery) }

    private fun loadPage(page: Int, query: String?) { viewModelScope.launch { LoadContactsPageCoroutine(this@ContactImportViewModel, page, query).run() } }

    fun toggleContactSelection(contact: ContactData) {
        val selected = _uiState.value.selectedContacts
        // A contact that is already selected is removed; otherwise it is added.
        _uiState.value = _uiState.value.copy(selectedContacts = if (contact in selected) selected - contact else selected + contact)
    }

    fun importSelectedContacts() { viewModelScope.launch { ImportContactsCoroutine(this@ContactImportViewModel).run() } }
}
