package com.elveno.app.domain.model

import kotlinx.datetime.LocalDateTime

/**
 * Pedido que un cliente envía desde el portal de una colección (tablas collection_responses e
 * items, por productId).
 */
data class CollectionResponse(
    val id: String = "",
    val collectionId: String = "",
    val customerId: String? = null,
    val accessToken: String? = null,
    val clientName: String = "",
    val clientEmail: String = "",
    val clientPhone: String = "",
    val deliveryMethod: String = "",
    val address: String? = null,
    val paymentMethod: String = "",
    val desiredDate: LocalDateTime? = null,
    val urgent: Boolean = false,
    val observations: String? = null,
    val items: Map<String, OrderItem> = emptyMap(),
    val subtotal: Double = 0.0,
    val itemCount: Int = 0,
    val status: OrderStatus = OrderStatus.APPROVED,
    val feedbackComments: String? = null,
    val consentToContact: Boolean = false,
    val businessNotes: String? = null,
    val locationCity: String? = null,
    val locationRegion: String? = null,
    val tags: List<String> = emptyList(),
    val createdAt: LocalDateTime = localNow(),
    val updatedAt: LocalDateTime = localNow()
)
