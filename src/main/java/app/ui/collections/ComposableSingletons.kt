/*
 * Holds one reusable slot lambda that draws the edit icon with its content description.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val editCollectionIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Edit, contentDescription = "Editar colección")
}
