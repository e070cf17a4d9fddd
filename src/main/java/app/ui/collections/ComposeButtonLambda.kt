/*
 * Renders one of several fixed buttons as a storable composable value. An integer variant picks
 * the button kind and label. Every branch gets the same click handler, so callers control
 * appearance only through the variant and behaviour only through onClick.
 */
package app.ui.collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.components.actionButton

internal class ComposeButtonLambda(
    private val variant: Int,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Values 0 to 7 each pick a fixed label or style. Any other value, such as -1 or 8, falls
        // through to the Agregar text button.
        when (variant) {
            0 -> TextButton(onClick = onClick) { Text("Salir") }
            // Only variant 1 shows an icon instead of text, on a floating button filled with the
            // theme's primary colour.
            1 -> FloatingActionButton(
                onClick = onClick,
                containerColor = MaterialTheme.colorScheme.primary
            ) {
                Icon(Icons.Default.Add, contentDescription = "Crear colección")
            }
            2 -> Button(onClick = onClick) { Text("Guardar Venta") }
            3 -> TextButton(onClick = onClick) { Text("Repetir") }
            4 -> TextButton(onClick = onClick) { Text("Crear") }
            5 -> TextButton(onClick = onClick) { Text("Exportar") }
            6 -> TextButton(onClick = onClick) { Text("Registrar") }
            // Hands the label and click handler to the actionButton helper instead of building a
            // Material button here.
            7 -> actionButton(
                text = "\uD83D\uDDC3\uFE0F Backup & Respaldo",
                onClick = onClick
            )
            else -> TextButton(onClick = onClick) { Text("Agregar") }
        }
    }
}
