/*
 * Shows a bar with the count of selected contacts and a button that imports them. Because it reads
 * the import state through a Compose State inside Content, the bar recomposes when the selection
 * or the importing flag changes; clicks go straight to the view model.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class SelectionBar(private val selection: State<ContactImportUiState>, private val actions: ContactImportViewModel) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, three selected contacts read "3 contactos seleccionados"; the wording
            // does not change for a single contact.
            Text(
                text = "${selection.value.selectedContacts.size} contactos seleccionados",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium
            )

            // The button stays disabled while isImporting is true, so a second import cannot be
            // started from here during one in progress.
            Button(
                onClick = { actions.importSelectedContacts() },
                enabled = !selection.value.isImporting,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) {
                // The state holder itself is passed on, not a snapshot of its current value.
                ImportButtonLabel(selection)
            }
        }
    }
}
