package com.elveno.app.domain.model

/**
 * Tipo de movimiento de stock.
 */
enum class StockMovementType(val displayName: String) {
    /**
     * The display name is the label shown to users, kept in Spanish like the rest of the app.
     */
    IN("Entrada"),
    OUT("Salida")
}
