/*
 * Customer picker dialog. The caller owns the query text and the current selection. This
 * composable filters the given list on each recomposition and reports every action through
 * callbacks. Tapping a row, tapping "Nuevo cliente" or dismissing only calls the matching
 * callback, so closing the dialog is up to the caller.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Customer

// Diálogo para elegir el cliente de una venta, con búsqueda por nombre, teléfono o correo
@Composable
fun CustomerPickerDialog(
    customers: List<Customer>, selectedCustomer: Customer?, searchQuery: String, onSearchQueryChange: (String) -> Unit,
    onCustomerSelected: (Customer) -> Unit, onDismiss: () -> Unit, onCreateCustomer: () -> Unit
) {
    // The query is trimmed and lowercased, so "  ANA " matches a name containing "ana". A blank
    // query shows every customer.
    val q = searchQuery.trim().lowercase()
    // Null phone or email fields are skipped. A customer is shown if any remaining field contains
    // the query, so query "55" matches phone "555".
    val shown = customers.filter { c -> q.isEmpty() || listOfNotNull(c.name, c.phone, c.email).any { it.lowercase().contains(q) } }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Seleccionar cliente") },
        text = {
            Column {
                OutlinedTextField(searchQuery, onSearchQueryChange, Modifier.fillMaxWidth(), placeholder = { Text("Buscar cliente...") }, singleLine = true)
                LazyColumn(Modifier.heightIn(max = 320.dp)) {
                    // Ids must be unique because LazyColumn keys rows by them. The row whose id
                    // equals the selected customer's id is shown in bold.
                    items(shown, key = { it.id }) { c ->
                        Text(c.name, Modifier.fillMaxWidth().clickable { onCustomerSelected(c) }.padding(vertical = 12.dp),
                            fontWeight = if (c.id == selectedCustomer?.id) FontWeight.Bold else null, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onCreateCustomer) { Text("Nuevo cliente") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } }
    )
}
