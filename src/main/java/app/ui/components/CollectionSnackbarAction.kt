/*
 * Builds the items of a dropdown menu as a ColumnScope content lambda. It is a plain function, so
 * expanded and both lists are captured when it is called, not read again when the menu recomposes.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text

/**
 * Opciones de ModernDropdown: la elegida o las marcadas llevan un check; elegir una más allá de
 * maxItems avisa por onError, si no la entrega, pone su texto en label y cierra la lista.
 */
fun CollectionSnackbarAction(
    expanded: Boolean,
    items: List<Any?>,
    selectedItems: List<Any?>,
    maxItems: Int,
    expandedState: MutableState<Boolean>,
    selectedValue: Any?,
    onSelect: (Any?) -> Unit,
    label: MutableState<String>,
    onError: (String) -> Unit,
    onToggle: (Any?) -> Unit
): @Composable ColumnScope.() -> Unit = {
    if (expanded) items.forEach { item ->
        val checked = item == selectedValue || item in selectedItems
        // The limit only blocks adding: a maxItems of 0 or less means no limit, and an already
        // checked item always passes. With maxItems 3 and three selected, an unchecked item gives
        // "Máximo 3 opciones"; otherwise onSelect, onToggle, the label update and closing run in
        // that order.
        DropdownMenuItem(
            text = { Text(item.toString()) },
            onClick = {
                if (!checked && maxItems > 0 && selectedItems.size >= maxItems) onError("Máximo $maxItems opciones")
                else { onSelect(item); onToggle(item); label.value = item.toString(); expandedState.value = false }
            },
            trailingIcon = if (checked) ({ Icon(Icons.Filled.Check, null) }) else null
        )
    }
}
