package com.elveno.app.domain.model

/**
 * Tipo de un mensaje al usuario.
 */
enum class MessageType {
    SUCCESS,
    ERROR,
    INFO,
    WARNING
}
