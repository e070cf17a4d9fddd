package com.elveno.app.domain.model

/**
 * Métodos de contacto
 */
enum class ContactMethod {
    PHONE,      // Solo teléfono
    EMAIL,      // Solo email
    /**
     * BOTH is its own value, not PHONE and EMAIL combined as flags.
     */
    BOTH,       // Ambos métodos
    NONE        // Ninguno
}
