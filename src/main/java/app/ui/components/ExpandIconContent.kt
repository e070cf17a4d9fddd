/*
 * Draws one icon that follows a shared expanded flag: ExpandLess with "Contraer" when true,
 * ExpandMore with "Expandir" when false. Reading the state during composition makes the icon
 * recompose whenever the flag changes.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class ExpandIconContent(private val expanded: androidx.compose.runtime.MutableState<Boolean>) {
    @Composable
operator fun invoke() {
        Icon(
            imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = if (expanded.value) "Contraer" else "Expandir"
        )
    }
}
