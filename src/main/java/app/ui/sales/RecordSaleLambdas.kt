package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Etiqueta del botón que reinicia el avance del registro de venta
object RecordSaleLambdas {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("Reiniciar") }
    // Etiquetas del botón de acción de la venta (SaleActionButtonLambda)
    @JvmField val confirmContent: @Composable RowScope.() -> Unit = { Text("Confirmar venta") }
    @JvmField val messageContent: @Composable RowScope.() -> Unit = { Text("Reintentar") }
    @JvmField val retryContent: @Composable RowScope.() -> Unit = { Text("Registrar venta") }
    @JvmField val emptyContent: @Composable RowScope.() -> Unit = { Text("Registrando...") }
}
