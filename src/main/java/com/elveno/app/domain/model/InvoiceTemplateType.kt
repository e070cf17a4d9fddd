package com.elveno.app.domain.model

/**
 * Plantilla de impresión de una factura.
 */
enum class InvoiceTemplateType(val displayName: String) {
    CLASSIC("Clásica"),
    MODERN("Moderna"),
    MINIMAL("Minimalista")
}
