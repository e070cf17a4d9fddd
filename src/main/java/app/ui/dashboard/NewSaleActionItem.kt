/*
 * Shows a quick-action button labelled "Nueva Venta" with a point-of-sale icon inside a lazy-list
 * item, passing taps to onClick.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.NewSaleActionItem(onClick: () -> Unit) {
    QuickActionButton(
        label = "Nueva Venta",
        icon = Icons.Filled.PointOfSale,
        onClick = onClick
    )
}
