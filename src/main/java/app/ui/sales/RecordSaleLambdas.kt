package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Etiqueta del botón que reinicia el avance del registro de venta
object RecordSaleLambdas {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("Reiniciar") }
}
