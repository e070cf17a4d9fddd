package app.ui.invoices

import com.elveno.app.domain.model.InvoiceTemplateType

/**
 * Business data and invoice defaults printed on invoices; held by InvoiceSettingsStore.
 */
data class BusinessInfo(
    val businessName: String,
    val businessAddress: String,
    val businessRut: String?,
    val businessPhone: String?,
    val businessEmail: String?,
    val businessLogoUrl: String?,
    val defaultTemplate: InvoiceTemplateType,
    val productPriceIncludesTaxForInvoice: Boolean
) {
    // The sales screen reads the IVA setting under this name
    val taxEnabled: Boolean get() = productPriceIncludesTaxForInvoice
}
