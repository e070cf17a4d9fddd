/*
 * Holds the row-scoped button labels for confirming a product deletion and for cancelling the
 * product dialog, each kept as one lambda value exposed as a Java field.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Etiqueta del botón que confirma el borrado del producto
object ProductActions {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("Eliminar") }
}

// Etiqueta del botón que cierra el diálogo del producto
object ProductDetailContent {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("Cancelar") }
}
