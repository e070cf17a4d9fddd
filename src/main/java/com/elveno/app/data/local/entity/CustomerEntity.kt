package com.elveno.app.data.local.entity

/**
 * Fila de customers.
 */
data class CustomerEntity(
    val id: String,
    val name: String,
    val companyName: String?,
    val email: String?,
    val phone: String?,
    val address: String?,
    val totalPurchases: Double,
    val lastPurchaseDate: Long?,
    val notes: String?,
    val createdAt: Long,
    val accessToken: String?
)
