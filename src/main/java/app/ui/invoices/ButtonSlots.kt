/*
 * Keeps the floating button content for opening an invoice PDF as one lambda: a PDF icon with a
 * description that accessibility services read.
 */
package app.ui.invoices

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Contenidos de botones de factura: el botón flotante del detalle que abre el PDF (ActionButtonContent kind 1). */
object ButtonSlots {
    val fabContent: @Composable () -> Unit = { Icon(Icons.Filled.PictureAsPdf, contentDescription = "Ver PDF") }
}
