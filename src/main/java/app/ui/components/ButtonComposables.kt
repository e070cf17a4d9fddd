package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ButtonComposables {
    @Composable
    fun primaryButton(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true) {
        Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text("Aceptar") }
    }

    @Composable
    fun secondaryButton(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true) {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text("Cancelar") }
    }
}

object ToggleComposables {
    // Interruptor de un icono: checked es el estado, cada toque llama a onClick
    @Composable
    fun toggleButton(modifier: Modifier = Modifier, onClick: () -> Unit, checked: Boolean) {
        IconToggleButton(checked = checked, onCheckedChange = { onClick() }, modifier = modifier) { Icon(Icons.Filled.Check, null) }
    }
}
