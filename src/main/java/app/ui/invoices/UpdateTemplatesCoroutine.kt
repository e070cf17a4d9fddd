/*
 * Runs on the caller's coroutine: run casts the view model's repository to InvoiceRepositoryImpl
 * and forwards templateType to its updateAllInvoiceTemplates.
 */
package app.ui.invoices

import com.elveno.app.data.repository.InvoiceRepositoryImpl
import com.elveno.app.domain.model.InvoiceTemplateType

class UpdateTemplatesCoroutine(val viewModel: InvoiceViewModel, private val templateType: InvoiceTemplateType) {
    suspend fun run() {
        // This cast throws ClassCastException when the view model holds any other
        // InvoiceRepository implementation.
        val invRepo = viewModel.invoiceRepository as InvoiceRepositoryImpl
        invRepo.updateAllInvoiceTemplates(templateType)
    }
}
