/*
 * Provides a reusable composable that draws the filled business icon with a Spanish content
 * description.
 */
package app.ui.setup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val businessIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Business,
        contentDescription = "Empresa"
    )
}
