package app.ui.collections

import androidx.compose.ui.graphics.Color

/** Paleta de colores que se ofrece para una colección. */
object CategoryRowCard {
    val items: List<Color> = listOf(
        Color(0xFFE53935), Color(0xFFD81B60), Color(0xFF8E24AA), Color(0xFF5E35B1),
        Color(0xFF3949AB), Color(0xFF1E88E5), Color(0xFF00ACC1), Color(0xFF00897B),
        Color(0xFF43A047), Color(0xFFFDD835), Color(0xFFFB8C00), Color(0xFF6D4C41),
    )

    /** Color de la paleta que corresponde a [key], siempre el mismo para la misma clave. */
    fun fallbackColor(key: String): Color = items[Math.floorMod(key.hashCode(), items.size)]
}
