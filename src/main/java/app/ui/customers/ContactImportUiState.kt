/*
 * Holds one immutable snapshot of the contact-import screen; the loading and import coroutines
 * replace it with copy(), so each change swaps the whole value.
 */
package app.ui.customers

/**
 * Page numbers start at 1, and searchQuery is nullable even though it defaults to an empty string.
 */
data class ContactImportUiState(
    val isLoading: Boolean = false,
    val isImporting: Boolean = false,
    val contacts: List<ContactData> = emptyList(),
    val selectedContacts: List<ContactData> = emptyList(),
    val filteredContacts: List<ContactData> = emptyList(),
    val suggestedContacts: List<ContactData> = emptyList(),
    val error: String? = null,
    val showSuccessDialog: Boolean = false,
    val importedCount: Int = 0,
    val currentPage: Int = 1,
    val totalPages: Int = 1,
    val totalCount: Int = 0,
    val pageSize: Int = 50,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val searchQuery: String? = ""
)
