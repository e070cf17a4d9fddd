package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Texto del botón de reintento del aviso sin conexión. */
internal object ButtonLabelContent {
    val instance: @Composable RowScope.() -> Unit = { Text("Reintentar") }
}
