package com.elveno.app.domain.model

/**
 * Remitente de un mensaje: el negocio o el cliente.
 */
enum class SenderType {
    /**
     * Only two senders exist, so any message not sent by the business is treated as sent by the
     * client.
     */
    BUSINESS,
    CLIENT
}
