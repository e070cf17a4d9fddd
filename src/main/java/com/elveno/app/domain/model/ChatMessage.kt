package com.elveno.app.domain.model

/**
 * Mensaje del chat de una colección entre el negocio y un cliente.
 */
data class ChatMessage(
    val id: String = "",
    val collectionId: String = "",
    val senderId: String = "",
    val senderName: String = "",
    val senderType: SenderType = SenderType.BUSINESS,
    val message: String = "",
    val timestamp: Long = System.currentTimeMillis(),
    val isRead: Boolean = false
)
