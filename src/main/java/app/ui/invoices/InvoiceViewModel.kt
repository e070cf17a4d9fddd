package app.ui.invoices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.repository.InvoiceRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the repository publicly so other classes can reach it through this view model.
 */
class InvoiceViewModel(val invoiceRepository: InvoiceRepository) :
    ViewModel() {
    val invoices = invoiceRepository.getInvoices()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1000),
            initialValue = emptyList()
        )
}
