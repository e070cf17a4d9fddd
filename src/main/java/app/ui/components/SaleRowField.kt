/*
 * Another SaleRow overload: a full-width, single-line text field whose text is owned by the caller
 * and changed only through onChange.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Fila de texto de una venta: el valor y su cambio (la variante 1 de ComposeWrapper)
@Composable
fun SaleRow(value: String, onChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // The field keeps no text of its own, so typing shows only after the caller writes the new
    // text back into value.
    OutlinedTextField(value, onChange, modifier.fillMaxWidth(), singleLine = true)
}
