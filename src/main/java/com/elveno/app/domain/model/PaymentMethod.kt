package com.elveno.app.domain.model

/**
 * Medio de pago de una venta.
 */
enum class PaymentMethod(val displayName: String) {
    CASH("Efectivo"),
    DEBIT_CARD("Tarjeta de débito"),
    CREDIT_CARD("Tarjeta de crédito"),
    BANK_TRANSFER("Transferencia"),
    DIGITAL_WALLET("Billetera digital")
}
