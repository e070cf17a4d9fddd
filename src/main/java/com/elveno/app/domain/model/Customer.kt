package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

/**
 * Cliente del negocio (tabla customers).
 */
data class Customer(
    val id: String = "",
    val name: String = "",
    val address: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val notes: String? = null,
    val taxId: String? = null,
    val createdAt: LocalDateTime = localNow(),
    val creditBalance: Double = 0.0,
    val userId: String? = null,
    val code: String? = null,
    val companyName: String? = null,
    val totalPurchases: Double = 0.0,
    val lastPurchaseDate: LocalDateTime? = null,
    val accessToken: String? = null
)
