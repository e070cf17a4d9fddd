package com.elveno.app.data.local.entity

/**
 * Fila de expenses; category y status son nombres de los enums del dominio.
 */
data class ExpenseEntity(
    val id: String,
    val description: String,
    val amount: Double,
    val category: String,
    val date: Long,
    val notes: String?,
    val supplier: String?,
    val receiptNumber: String?,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long
)
