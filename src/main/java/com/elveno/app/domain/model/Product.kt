package com.elveno.app.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Hora local actual, valor por defecto de las fechas de los modelos. */
internal fun localNow(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Producto del inventario (tabla products).
 */
data class Product(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val sku: String = "",
    val purchasePrice: Double = 0.0,
    val salePrice: Double = 0.0,
    val stockQuantity: Int = 0,
    val minimumStock: Int = 0,
    val customCategoryId: String = "",
    val supplier: String? = null,
    val photoUrl: String? = null,
    val thumbnailUrl: String? = null,
    val imageBackupUrl: String? = null,
    val isActive: Boolean = true,
    val createdAt: LocalDateTime = localNow(),
    val updatedAt: LocalDateTime = localNow()
) {
    /** Precio de venta. */
    val price: Double get() = salePrice

    /** Categoría propia, null si no tiene. */
    val categoryId: String? get() = customCategoryId.ifBlank { null }

    /** Stock en o bajo el mínimo. */
    fun hasLowStock(): Boolean = stockQuantity <= minimumStock

    /** Errores de los datos; vacía si el producto es válido. */
    fun validate(): List<String> = listOfNotNull(
        "El nombre es obligatorio".takeIf { name.isBlank() },
        "El precio de venta no puede ser negativo".takeIf { salePrice < 0 },
        "El costo no puede ser negativo".takeIf { purchasePrice < 0 },
        "El stock no puede ser negativo".takeIf { stockQuantity < 0 }
    )
}
