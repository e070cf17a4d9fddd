/*
 * Supplies the label for a contacts import button as a composable lambda drawn inside a row.
 */
package app.ui.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Contenido local para la etiqueta del botón "Importar".
 */
internal class ImportContactsContent {
    companion object {
        /**
         * Emits into the caller's row, in order, a 20 dp icon whose description is read by
         * accessibility services, an 8 dp gap and the text.
         */
        val label: @Composable RowScope.() -> Unit = {
            Icon(Icons.Filled.Contacts, "Importar contactos", Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text("Importar")
        }
    }
}
