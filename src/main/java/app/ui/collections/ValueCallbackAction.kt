/*
 * Holds a reusable composable lambda drawing the filled message icon with an accessibility
 * description.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Message
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val ChatIcon = @Composable { Icon(Icons.Filled.Message, contentDescription = "Abrir chat de la colección") }
