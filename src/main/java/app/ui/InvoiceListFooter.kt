/*
 * Shows the chosen client's name above a smaller email line, inside a row-based button.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenido del botón de cliente: el nombre elegido (o la invitación a elegir) y su correo. */
@Composable
fun RowScope.InvoiceListFooter(name: String, email: String) = Column {
    // A blank name shows the prompt instead, and a blank email leaves out the second line
    // entirely.
    Text(name.ifBlank { "Seleccionar cliente" })
    if (email.isNotBlank()) Text(email, style = MaterialTheme.typography.bodySmall)
}
