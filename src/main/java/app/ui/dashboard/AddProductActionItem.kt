/*
 * Shows a quick-action button labelled "Agregar Producto" with an inventory icon inside a
 * lazy-list item, passing taps to onClick.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.AddProductActionItem(onClick: () -> Unit) {
    QuickActionButton(
        label = "Agregar Producto",
        icon = Icons.Filled.Inventory2,
        onClick = onClick
    )
}
