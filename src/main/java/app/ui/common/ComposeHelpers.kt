package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposeHelpers {
    // Campo de una línea con etiqueta y ayuda; el icono final ejecuta la acción
    @Composable
    fun composeHelper(onAction: () -> Unit, onValueChange: (String) -> Unit, value: String, label: String, placeholder: String) =
        OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(placeholder) }, singleLine = true,
            trailingIcon = { IconButton(onClick = onAction) { Icon(Icons.Filled.Search, "Buscar") } })
}
