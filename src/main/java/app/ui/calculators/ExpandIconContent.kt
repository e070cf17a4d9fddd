/*
 * Draws one expand/collapse icon that follows a shared Boolean state: ExpandLess with one
 * description while expanded, ExpandMore with the other while collapsed.
 */
package app.ui.calculators

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ExpandIconContent(
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading `expanded.value` here makes Compose recompose this icon whenever the state
        // changes.
        Icon(
            imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = if (expanded.value) "Ocultar" else "Mostrar"
        )
    }
}
