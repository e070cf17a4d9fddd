/*
 * Two list-screen pieces: an empty state that offers add, import and optional help buttons, and a
 * header with a back button, the title, and either a loading indicator or a "view all" button.
 * Both only forward clicks to the caller's callbacks.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Estado vacío de una lista: agregar el primero, importar y, si se pide, la ayuda
@Composable
fun EmptyLists(showHelp: Boolean, onAdd: () -> Unit, onImport: () -> Unit, onHelp: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth comes after the caller's modifier, so a width the caller sets still bounds it.
    Column(modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("No hay elementos todavía", style = MaterialTheme.typography.titleMedium)
        Button(onClick = onAdd) { Text("Agregar") }
        OutlinedButton(onClick = onImport) { Text("Importar") }
        if (showHelp) TextButton(onClick = onHelp) { Text("Ayuda") }
    }
}

// Cabecera de una pantalla de lista: volver y el título; mientras carga muestra el indicador
@Composable
fun ListScreen(isLoading: Boolean, onBack: () -> Unit, onItemClick: (Any?) -> Unit, title: String, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        TextButton(onClick = onBack) { Text("← Volver") }
        Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(horizontal = 16.dp))
        if (isLoading) LoadingIndicator(Modifier.fillMaxWidth())
        else TextButton(onClick = { onItemClick(null) }) { Text("Ver todo") }
    }
}
