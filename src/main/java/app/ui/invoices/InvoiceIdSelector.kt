package app.ui.invoices

import com.elveno.app.domain.model.Invoice

// Mode 0 yields the invoice id (list key), any other mode a constant content type.
internal class InvoiceIdSelector(private val mode: Int) : Function1<Invoice, String> {
  /**
   * Mode 0 gives a distinct key per invoice; other modes share one content type.
   */
  override fun invoke(invoice: Invoice): String = if (mode == 0) invoice.id else "invoice"

  companion object {
    val idSelector = InvoiceIdSelector(0)
    val idSelectorAlt = InvoiceIdSelector(1)
  }
}
