/*
 * Exposes the repository's invoice stream as a StateFlow and runs saves and deletes in
 * viewModelScope, so pending work is cancelled when the view model is cleared.
 */
package app.ui.invoices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.InvoiceRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.elveno.app.domain.model.Invoice

/** The list screens name this view model InvoiceListViewModel. */
typealias InvoiceListViewModel = InvoiceViewModel

class InvoiceViewModel(val invoiceRepository: InvoiceRepository) :
    ViewModel() {
    /**
     * Upstream collection stays alive for one second after the last collector leaves, and readers
     * see an empty list until the first emission.
     */
    val invoices = invoiceRepository.getInvoices()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1000),
            initialValue = emptyList()
        )

    suspend fun saveInvoice(invoice: Invoice) = invoiceRepository.addInvoice(invoice)

    /**
     * This is a fire-and-forget wrapper; callers who need to wait for completion call saveInvoice
     * directly.
     */
    fun addInvoice(invoice: Invoice) { viewModelScope.launch { saveInvoice(invoice) } }

    fun deleteInvoice(invoice: Invoice) { viewModelScope.launch { DeleteInvoice(this@InvoiceViewModel, invoice.id)() } }
}
