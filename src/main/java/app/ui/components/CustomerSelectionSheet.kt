/*
 * Modal bottom sheet for searching and picking one customer. It keeps no state of its own: the
 * query and the selection live with the caller, which receives each keystroke and each radio tap
 * and passes the new values back. Cancel and outside dismissal both go to onDismiss, and Confirm
 * goes to onConfirm.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Customer

// Hoja para elegir un cliente: búsqueda por nombre, lista con el elegido marcado, cancelar y confirmar
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerSelectionSheet(
    customers: List<Customer>,
    selectedCustomer: Customer?,
    searchQuery: String,
    onSearchChanged: (String) -> Unit,
    onCustomerSelected: (Customer) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Seleccionar cliente")
            // Keystrokes go straight to onSearchChanged; the field only shows what the caller
            // passes back as searchQuery.
            OutlinedTextField(value = searchQuery, onValueChange = onSearchChanged, label = { Text("Buscar cliente") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            // heightIn caps the list at 360 dp, so the buttons below stay reachable when there are
            // many customers.
            LazyColumn(Modifier.heightIn(max = 360.dp)) {
                // Case-insensitive substring match on the name, where an empty query matches
                // everyone. Keys are customer ids, which must be unique among the filtered rows.
                items(customers.filter { it.name.contains(searchQuery, ignoreCase = true) }, key = { it.id }) { customer ->
                    ListItem(
                        headlineContent = { Text(customer.name) },
                        supportingContent = customer.phone?.let { { Text(it) } },
                        leadingContent = { RadioButton(selected = customer.id == selectedCustomer?.id, onClick = { onCustomerSelected(customer) }) }
                    )
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancelar") }
                // Selection is compared by id, and Confirm is enabled whenever selectedCustomer is
                // non-null, even if that customer is filtered out of view.
                Button(onClick = onConfirm, enabled = selectedCustomer != null) { Text("Confirmar") }
            }
        }
    }
}
