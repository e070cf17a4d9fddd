package com.elveno.app.domain.model

/**
 * Enum para los estados de las colecciones
 */
enum class CollectionStatus(val displayName: String) {
    DRAFT("Borrador"),
    ACTIVE("Activa"),
    ARCHIVED("Archivada"),
    SHARED("Compartida");
    
    /**
     * The when has no else branch, so adding a status fails to compile until it is given a color
     * here.
     */
    fun getColor(): String = when (this) {
        DRAFT -> "#FFC107"    // Amarillo
        ACTIVE -> "#28A745"   // Verde
        ARCHIVED -> "#6C757D" // Gris
        SHARED -> "#17A2B8"   // Azul claro
    }
}
