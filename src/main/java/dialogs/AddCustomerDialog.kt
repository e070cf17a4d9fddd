/*
 * Collects a new customer's name, phone and email in local state and saves the customer through
 * CustomerViewModel. Saving runs in a coroutine tied to the dialog. onCustomerCreated fires only
 * if the view model's error value is still null after add returns. Otherwise the error flow's
 * message appears under the fields. The dialog never closes itself, so the caller decides when to
 * close it.
 */
package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.ui.customers.CustomerViewModel
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.launch
import java.util.UUID

// Diálogo para crear un cliente (nombre, teléfono, correo); guarda por el view model, que aplica el límite del plan
@Composable
fun AddCustomerDialog(onDismiss: () -> Unit, onCustomerCreated: (Customer) -> Unit, viewModel: CustomerViewModel) {
    // Field values live in remember, so they reset when the dialog leaves composition.
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    val error by viewModel.error.collectAsState()
    val scope = rememberCoroutineScope()
    // "Guardar" is enabled only for a non-blank name. Blank phone or email values are stored as
    // null, and a random UUID becomes the new id.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Nuevo cliente") },
        text = {
            Column {
                OutlinedTextField(name, { name = it }, label = { Text("Nombre") }, singleLine = true)
                OutlinedTextField(phone, { phone = it }, label = { Text("Teléfono") }, singleLine = true)
                OutlinedTextField(email, { email = it }, label = { Text("Correo") }, singleLine = true)
                // Shown only while the view model reports an error.
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = name.isNotBlank(), onClick = {
                val customer = Customer(id = UUID.randomUUID().toString(), name = name.trim(), phone = phone.trim().ifBlank { null }, email = email.trim().ifBlank { null })
                scope.launch { viewModel.add(customer); if (viewModel.error.value == null) onCustomerCreated(customer) }
            }) { Text("Guardar") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } }
    )
}
