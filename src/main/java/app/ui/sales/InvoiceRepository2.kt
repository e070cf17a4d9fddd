package app.ui.sales

import com.elveno.app.domain.repository.SalesRepository

/** The sale and invoice screens name the sales repository InvoiceRepository2. */
typealias InvoiceRepository2 = SalesRepository

/** The invoice form names the invoice repository from this package. */
typealias InvoiceRepository = com.elveno.app.domain.repository.InvoiceRepository
