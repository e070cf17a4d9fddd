package com.elveno.app.domain.model

import java.util.UUID

/**
 * ðŸ”” Modelo de dominio para mensajes de usuario
 */
data class UserMessage(
    val id: String = UUID.randomUUID().toString(),
    val message: String,
    val type: MessageType,
    val timestamp: Long = System.currentTimeMillis()
)
