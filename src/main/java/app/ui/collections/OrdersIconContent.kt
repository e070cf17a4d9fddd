/*
 * Draws a list icon with an accessibility description for viewing a collection's orders. The class
 * holds no state, so its companion keeps one shared instance.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ListAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icono para ver los pedidos de una colección.
 */
class OrdersIconContent {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Filled.ListAlt,
            contentDescription = "Ver pedidos de la colección"
        )
    }

    companion object {
        val instance = OrdersIconContent()
    }
}
