package com.elveno.app.domain.model

/**
 * Cliente principal por monto de ventas.
 */
data class TopCustomer(
    val customerId: String,
    val name: String,
    val totalSalesAmount: Double
)
