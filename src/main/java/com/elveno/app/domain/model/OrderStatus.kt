package com.elveno.app.domain.model

/**
 * Estado de un pedido de colección; el nombre se guarda en collection_responses.status.
 */
enum class OrderStatus(val displayName: String) {
    APPROVED("Aprobado"),
    IN_PRODUCTION("En producción"),
    READY_FOR_DELIVERY("Listo para entrega"),
    DELIVERED("Entregado"),
    CANCELLED("Cancelado")
}
