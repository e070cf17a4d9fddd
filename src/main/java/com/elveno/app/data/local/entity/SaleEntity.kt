package com.elveno.app.data.local.entity

/**
 * Fila de sales; items es la lista de SaleItem en JSON y status el nombre de SaleStatus.
 */
data class SaleEntity(
    val id: String,
    val customerId: String?,
    val items: String,
    val total: Double,
    val date: Long,
    val paymentMethod: String,
    val note: String?,
    val status: String,
    val canceledAt: Long?,
    val canceledReason: String?
)
