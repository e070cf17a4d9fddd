package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingLine

// Marcadores de botón mientras carga: el principal a todo el ancho, el secundario más corto
object ButtonComponents {
    @Composable
    fun PrimaryContent(modifier: Modifier) = LoadingLine(1f, 48.dp, modifier)

    @Composable
    fun SecondaryContent(modifier: Modifier) = LoadingLine(0.6f, 48.dp, modifier)
}
