package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

/**
 * Factura (tabla invoices; los ítems se guardan como JSON).
 */
data class Invoice(
    val id: String = "",
    val number: String = "",
    val saleId: String? = null,
    val customerId: String? = null,
    val customerName: String? = null,
    val items: List<InvoiceItem> = emptyList(),
    val subtotal: Double = 0.0,
    val tax: Double = 0.0,
    val total: Double = 0.0,
    val date: LocalDateTime = localNow(),
    val template: InvoiceTemplateType = InvoiceTemplateType.CLASSIC,
    val notes: String? = null
)
