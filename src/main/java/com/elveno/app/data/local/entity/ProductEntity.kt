/*
 * Maps a products row to the domain Product. Its epoch-millisecond timestamps become local
 * date-times in the device's current time zone, so the same row can read differently on devices
 * set to other zones.
 */
package com.elveno.app.data.local.entity

import com.elveno.app.domain.model.Product
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Fila de la tabla products; las fechas son milisegundos de época.
 */
data class ProductEntity(
    val id: String,
    val name: String,
    val description: String?,
    val sku: String,
    val purchasePrice: Double,
    val salePrice: Double,
    val stockQuantity: Int,
    val minimumStock: Int,
    val customCategoryId: String,
    val supplier: String?,
    val photoUrl: String?,
    val thumbnailUrl: String?,
    val imageBackupUrl: String?,
    val isActive: Boolean,
    val createdAt: Long,
    val updatedAt: Long
)

/** Milisegundos de época a hora local. */
internal fun Long.toLocalDateTime(): LocalDateTime =
    Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Arguments are positional, so they must follow Product's parameter order. sku and
 * customCategoryId, or the three URL fields, share a type and could be swapped without a compile
 * error.
 */
fun ProductEntity.toDomain(): Product = Product(
    id, name, description, sku, purchasePrice, salePrice, stockQuantity, minimumStock, customCategoryId,
    supplier, photoUrl, thumbnailUrl, imageBackupUrl, isActive, createdAt.toLocalDateTime(), updatedAt.toLocalDateTime()
)
