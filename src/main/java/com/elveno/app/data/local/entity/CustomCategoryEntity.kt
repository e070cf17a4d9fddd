package com.elveno.app.data.local.entity

/**
 * Fila de custom_categories; las fechas se guardan como texto.
 */
data class CustomCategoryEntity(
    val id: String,
    val name: String,
    val icon: String,
    val color: String,
    val description: String?,
    val createdAt: String,
    val updatedAt: String,
    val isActive: Boolean,
    val userId: String,
    val sortOrder: Int
)
