package app.ui.components

/**
 * Data class para Coach Marks (Tutorial Overlay)
 * Cada paso del tutorial tiene: ID, título, descripción, icono opcional
 */
data class CoachMarkData(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val icon: androidx.compose.ui.graphics.vector.ImageVector? = null
)
