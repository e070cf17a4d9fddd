package com.elveno.app.data.local.entity

/**
 * Fila de inspiration_tips; id autoincremental (0 al insertar).
 */
data class InspirationTipEntity(
    val id: Long = 0,
    val content: String,
    val category: String,
    val timeOfDay: String,
    val isUsed: Boolean,
    val createdAt: Long
)
