package app.ui.collections

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Acciones de un cobro de la lista: ver y compartir
@Composable
fun CollectionItemAction(onOpen: () -> Unit, onShare: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier) {
        TextButton(onClick = onOpen) { Text("Ver") }
        TextButton(onClick = onShare) { Text("Compartir") }
    }
}
