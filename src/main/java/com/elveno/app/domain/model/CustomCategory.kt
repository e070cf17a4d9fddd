package com.elveno.app.domain.model

import android.graphics.Color
import kotlinx.datetime.LocalDateTime

/**
 * Categoría de productos creada por el usuario (tabla custom_categories).
 */
data class CustomCategory(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val color: String = "#9E9E9E",
    val description: String? = null,
    val createdAt: LocalDateTime = localNow(),
    val updatedAt: LocalDateTime = localNow(),
    val isActive: Boolean = true,
    val userId: String = "",
    val sortOrder: Int = 0
) {
    /** Color ARGB; gris si el texto no es un color válido. */
    val colorInt: Int get() = runCatching { Color.parseColor(color) }.getOrDefault(0xFF9E9E9E.toInt())
}
