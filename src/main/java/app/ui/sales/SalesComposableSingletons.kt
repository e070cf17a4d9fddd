package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Etiquetas de los botones de página de la lista de productos de la venta
internal object SalesComposableSingletons {
    @JvmField val previousPageContent: @Composable RowScope.() -> Unit = { PreviousLabel(this) }
    @JvmField val nextPageContent: @Composable RowScope.() -> Unit = { NextLabel(this) }
}
