/*
 * Compose screens for the customer list and the customer add/edit form, both reading the customer
 * list as state from CustomerViewModel's customers flow. The list filters that state by a search
 * text on each recomposition, hands the first page of matches to ContactListLazyContent, and asks
 * for confirmation in a dialog before calling deleteCustomer from a coroutine. The form finds its
 * customer by id in the same flow, copies its fields into local text states once it arrives, and
 * hands those states to CustomerSubmitAction, which builds the submit button's click handler.
 */
package app.ui.customers

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.fixedBottomBar
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.launch

// Lista de clientes: búsqueda, importar contactos, WhatsApp/llamada, editar y eliminar
@Composable
fun CustomerListScreen(
    onAddCustomer: () -> Unit,
    onEditCustomer: (String) -> Unit,
    onBack: () -> Unit,
    onImportContacts: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CustomerViewModel = hiltViewModel()
) {
    val customers by viewModel.customers.collectAsState()
    val query = remember { mutableStateOf("") }
    var toDelete by remember { mutableStateOf<Customer?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Example: a search of "  Ana " becomes "ana" and matches any customer whose name, phone,
    // email or companyName contains it in any letter case. Null fields are dropped by
    // listOfNotNull, and an empty query keeps every customer.
    val q = query.value.trim().lowercase()
    val shown = customers.filter { c -> q.isEmpty() || listOfNotNull(c.name, c.phone, c.email, c.companyName).any { it.lowercase().contains(q) } }
    // Only the first visible.value matches go into the list, 20 at the start. The full match list
    // and the visible state are passed along as well.
    val visible = remember { mutableStateOf(20) }
    val selection = remember { mutableStateOf(setOf<Customer>()) }
    // derivedStateOf reads customers through its State delegate, so the count follows the list
    // even though remember has no key.
    val stats = remember { derivedStateOf { CustomersState(customers.size) } }
    // Editing navigates through onEditCustomer. Deleting only stores the customer in toDelete, so
    // the dialog below asks first.
    val callbacks = CustomerItemCallbacks(onEditCustomer, { toDelete = it }, viewModel)
    Box(modifier.fillMaxSize()) {
        // The 80 dp bottom padding keeps the last rows clear of the bar aligned to BottomCenter in
        // the same Box. The toggle lambda removes a customer from the selection set if it is
        // already there, and adds it otherwise.
        LazyColumn(
            Modifier.fillMaxSize().padding(bottom = 80.dp), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
            content = ContactListLazyContent(shown.take(visible.value), shown, stats, onImportContacts, query, onAddCustomer,
                { c -> selection.value = if (c in selection.value) selection.value - c else selection.value + c }, callbacks, context, selection, visible)
        )
        fixedBottomBar(label = "Agregar Cliente", onClick = onAddCustomer, modifier = Modifier.align(Alignment.BottomCenter), icon = Icons.Filled.Add)
    }
    // The dialog stays up while toDelete is set. Confirming launches deleteCustomer in the
    // screen's scope and clears toDelete at once, so the dialog closes without waiting for the
    // deletion. Dismissing or cancelling only clears it.
    toDelete?.let { c ->
        AlertDialog(
            onDismissRequest = { toDelete = null },
            title = { Text("Eliminar cliente") },
            text = { Text("¿Seguro que deseas eliminar a ${c.name}?") },
            confirmButton = { TextButton(onClick = { scope.launch { viewModel.deleteCustomer(c.id) }; toDelete = null }) { Text("Eliminar") } },
            dismissButton = { TextButton(onClick = { toDelete = null }) { Text("Cancelar") } }
        )
    }
}

// Formulario de cliente: alta (customerId nulo) o edición, con control de duplicados por teléfono y correo
@Composable
fun CustomerFormScreen(
    onBack: () -> Unit,
    customerId: String? = null,
    modifier: Modifier = Modifier,
    viewModel: CustomerViewModel = hiltViewModel()
) {
    val customers by viewModel.customers.collectAsState()
    // This stays null until the flow emits a list holding a customer with customerId. When it is
    // null the button reads Guardar Cliente.
    val customer = customers.find { it.id == customerId }
    val error by viewModel.error.collectAsState()
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    val nameError = remember { mutableStateOf<String?>(null) }
    val company = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val phoneError = remember { mutableStateOf<String?>(null) }
    val email = remember { mutableStateOf("") }
    val emailError = remember { mutableStateOf<String?>(null) }
    val address = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    // Keyed on customer, so it runs again whenever the found customer changes, for example when
    // the list first loads during an edit. A null customer sets company to an empty string.
    // company is set here because populateForm does not receive it.
    LaunchedEffect(customer) {
        populateForm(customer, name, phone, email, address, notes)
        company.value = customer?.companyName ?: ""
    }
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(if (customerId != null) "Editar cliente" else "Nuevo cliente", style = MaterialTheme.typography.titleLarge)
        Card(Modifier.fillMaxWidth()) { CustomerFormFields(name, nameError, company) }
        // ContactInfoCardContent returns a function, which is applied to the card's ColumnScope.
        Card(Modifier.fillMaxWidth()) { ContactInfoCardContent(phone, phoneError, email, emailError, address, notes)(this) }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // CustomerSubmitAction receives the MutableState holders rather than their values,
        // together with the loaded customer and onBack.
        Button(
            onClick = CustomerSubmitAction(scope, name, nameError, email, emailError, viewModel, customer, onBack, phone, phoneError, address, notes, company),
            modifier = Modifier.fillMaxWidth()
        ) { Text(if (customer != null) "Actualizar Cliente" else "Guardar Cliente") }
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("Cancelar") }
    }
}
