package com.elveno.app.domain.model

/**
 * Enum para las plantillas web de las colecciones
 */
enum class CollectionWebTemplate(val displayName: String, val description: String) {
    /**
     * displayName is the label shown to users and description summarizes the look; both are fixed
     * Spanish text.
     */
    MODERN(
        displayName = "Moderno",
        description = "Gradientes azul/morado, diseño contemporáneo con colores vibrantes"
    ),
    CLASSIC(
        displayName = "Clásico",
        description = "Bordes oscuros, fondo gris claro, diseño tradicional y elegante"
    ),
    MINIMAL(
        displayName = "Minimalista",
        description = "Fondo blanco, diseño limpio y minimalista, ideal para productos premium"
    ),
    /**
     * The hex in this description is only descriptive text; getColor returns the indigo accent,
     * not that background.
     */
    DARK(
        displayName = "Oscuro",
        description = "Fondo oscuro (#1a1a1a), contraste elegante con acentos índigo"
    ),
    COLORFUL(
        displayName = "Colorido",
        description = "Gradientes multicolor animados, diseño alegre y vibrante"
    );
    
    /**
     * Obtiene el color asociado a la plantilla
     */
    fun getColor(): String = when(this) {
        // Hex strings mix upper and lower case as written, so compare them without regard to case.
        MODERN -> "#009FE3"    // Azul
        CLASSIC -> "#2c3e50"   // Azul oscuro elegante
        MINIMAL -> "#333333"   // Gris oscuro minimalista
        DARK -> "#6366f1"      // Índigo
        COLORFUL -> "#10B981"  // Verde esmeralda
    }
}
