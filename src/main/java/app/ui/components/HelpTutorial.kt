/*
 * Holds one help entry: its title, description text and vector icon.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class HelpTutorial(
    val title: String,
    val description: String,
    val icon: ImageVector
)
