package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Atajo de ayuda: título, descripción e icono.
 */
data class HelpShortcut(
    val title: String,
    val description: String,
    val icon: ImageVector
)
