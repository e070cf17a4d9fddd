/*
 * Filter panel header with a clear action, followed by the caller's own filter controls.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

// Filtros de producto: el filtro elegido con su botón para quitarlo, y los controles que pasa el llamador
@Composable
internal fun ModernProductFilters(selected: String, onSelect: (Any?) -> Unit, content: @Composable () -> Unit) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title fill the row, so the clear button sits at the end.
            Text("📦 Filtros", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // "Limpiar" shows only for a non-empty selection, and it clears it by calling onSelect
            // with null.
            if (selected.isNotEmpty()) TextButton(onClick = { onSelect(null) }) { Text("Limpiar") }
        }
        content()
    }
}
