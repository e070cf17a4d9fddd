package com.elveno.app.data.local.entity

import com.elveno.app.domain.model.InvoiceItem
import com.elveno.app.domain.model.InvoiceTemplateType
import kotlinx.datetime.LocalDateTime

/**
 * Fila de invoices; items se guarda en JSON y date como texto ISO.
 */
data class InvoiceEntity(
    val id: String,
    val number: String,
    val saleId: String?,
    val customerId: String?,
    val items: List<InvoiceItem>,
    val subtotal: Double,
    val tax: Double,
    val total: Double,
    val date: LocalDateTime,
    val template: InvoiceTemplateType,
    val notes: String?
)
