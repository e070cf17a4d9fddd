package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Etiqueta del botón que reinicia el avance del formulario de gastos
object ExpenseFormLambdas {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("Reiniciar") }
}
