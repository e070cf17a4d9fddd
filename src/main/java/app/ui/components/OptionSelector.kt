/*
 * Dropdown picker that opens a menu of string options under a button showing the current choice.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

// Elige una opción de la lista; sin elección muestra la etiqueta
@Composable
fun OptionSelector(selected: String, options: List<String>, label: String, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    // Only the open flag is kept here; the chosen value lives with the caller, which must pass it
    // back as selected.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        // ifBlank shows the label when the selection is empty or only whitespace.
        OutlinedButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) { Text(selected.ifBlank { label }) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // onSelect runs before the menu closes, and the selection is never checked against
            // options.
            options.forEach { option -> DropdownMenuItem(text = { Text(option) }, onClick = { onSelect(option); expanded = false }) }
        }
    }
}
