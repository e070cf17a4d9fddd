/*
 * Holds the label and icon slots for an item's edit and delete menu entries as stored composable
 * lambdas, so callers pass the same instances on every recomposition.
 */
package app.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Textos e iconos del menú de un elemento: editar y eliminar. */
internal object MenuComposables {
    val firstItemText: @Composable () -> Unit = { Text("Editar") }
    /**
     * The icons have no content description because the text slot beside them already names the
     * action.
     */
    val firstItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = null) }
    val secondItemText: @Composable () -> Unit = { Text("Eliminar") }
    val secondItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = null) }
}
