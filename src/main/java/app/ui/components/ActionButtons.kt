package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Botones de la hoja de ayuda: tutorial, soporte y cerrar
@Composable
fun ActionButtons(primaryAction: () -> Unit, secondaryAction: () -> Unit, closeAction: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = primaryAction, modifier = Modifier.fillMaxWidth()) { Text("Ver tutorial") }
        OutlinedButton(onClick = secondaryAction, modifier = Modifier.fillMaxWidth()) { Text("Contactar soporte") }
        TextButton(onClick = closeAction, modifier = Modifier.fillMaxWidth()) { Text("Cerrar") }
    }
}
