package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

/**
 * Venta registrada (tabla sales; los ítems se guardan como JSON).
 */
data class Sale(
    val id: String = "",
    val customerId: String? = null,
    val items: List<SaleItem> = emptyList(),
    val total: Double = 0.0,
    val date: LocalDateTime = localNow(),
    val paymentMethod: PaymentMethod = PaymentMethod.CASH,
    val note: String? = null,
    val status: SaleStatus = SaleStatus.ACTIVE,
    val canceledAt: LocalDateTime? = null,
    val canceledReason: String? = null,
    val customerName: String? = null
)
