package app.ui.categories

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

// Menú de filtro por categoría: "Todas" entrega null, cada categoría propia se entrega a onSelect
@Composable
fun FilterDropdown(onDismiss: () -> Unit, modifier: Modifier, expanded: Boolean, onSelect: (Any?) -> Unit, viewModel: CustomCategoryViewModel) {
    val categories by viewModel.listObject.collectAsState()
    Box(modifier) {
        DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
            DropdownMenuItem(text = { Text("Todas") }, onClick = { onSelect(null); onDismiss() })
            categories.forEach { c -> DropdownMenuItem(text = { Text("${c.icon} ${c.name}") }, onClick = { onSelect(c); onDismiss() }) }
        }
    }
}
