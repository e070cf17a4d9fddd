/*
 * Shared composable drawing the filled Close icon with a fixed content description.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val CloseIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = "Cerrar")
}
