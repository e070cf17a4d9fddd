package com.elveno.app.data.local.entity

/**
 * Fila de collection_responses; status es el nombre de OrderStatus.
 */
data class CollectionResponseEntity(
    val id: String,
    val collectionId: String,
    val customerId: String?,
    val accessToken: String?,
    val clientName: String,
    val clientEmail: String,
    val clientPhone: String,
    val deliveryMethod: String,
    val address: String?,
    val paymentMethod: String,
    val desiredDate: Long?,
    val urgent: Boolean,
    val observations: String?,
    val subtotal: Double,
    val itemCount: Int,
    val status: String,
    val feedbackComments: String?,
    val consentToContact: Boolean,
    val businessNotes: String?,
    val locationCity: String?,
    val locationRegion: String?,
    val tags: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val needsSync: Boolean,
    val lastSyncError: String?
)
