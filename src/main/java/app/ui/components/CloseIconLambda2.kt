/*
 * Holds one shared composable lambda that draws the filled Close icon, labelled "Limpiar" for
 * accessibility services.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CloseIconLambda2 {
    val instance: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Limpiar")
    }
}
