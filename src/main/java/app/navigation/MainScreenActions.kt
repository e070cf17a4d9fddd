/*
 * Holds a composable lambda that draws a top-bar action's icon. The icon is an edit pencil whose
 * content description is read out by accessibility services.
 */
package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Contenidos de las acciones de la barra superior. */
internal object MainScreenActions {
    val iconButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = "Editar venta") }
}
