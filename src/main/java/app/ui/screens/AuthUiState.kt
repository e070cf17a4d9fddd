package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Etiqueta del botón rojo que confirma el borrado del gasto
object AuthUiState {
    @JvmField val errorButtonContent: @Composable RowScope.() -> Unit = { Text("Eliminar") }
}
