package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Botón de filtros de una lista; con un filtro activo ofrece también limpiarlo. */
@Composable
fun CallbackButton(modifier: Modifier, onClick: () -> Unit, onClear: () -> Unit, hasActiveFilter: Boolean) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) {
            Icon(Icons.Filled.FilterList, contentDescription = null)
            Spacer(Modifier.width(4.dp))
            Text("Filtros")
        }
        if (hasActiveFilter) TextButton(onClick = onClear) { Text("Limpiar") }
    }
}
