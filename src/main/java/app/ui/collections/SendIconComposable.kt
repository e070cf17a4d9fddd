/*
 * Draws the filled Send icon, with "Enviar" as its content description for accessibility services.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun SendIconComposable() {
    Icon(Icons.Default.Send, contentDescription = "Enviar")
}
