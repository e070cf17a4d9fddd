/*
 * Building blocks for the customer list. CustomersState carries the stored-customer count for the
 * header. CustomerItemCallbacks bundles edit, delete and the view model, which each row uses.
 * CustomerItemsLambda draws the row at a given index of its contact list, reading a shared
 * selection set that only the caller changes through onToggleSelect. CustomerLoadMoreItem raises a
 * shared visible count one step at a time.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.services.ContactData
import com.elveno.app.domain.model.Customer

// Cabecera de la lista de clientes: cuántos hay guardados
data class CustomersState(val totalCustomers: Int = 0)

// Acciones de cada cliente de la lista: editar, eliminar, WhatsApp y llamada (por el view model)
class CustomerItemCallbacks(
    val onEdit: (String) -> Unit,
    val onDelete: (Customer) -> Unit,
    val viewModel: CustomerViewModel
)

/**
 * Shows only the count from the state, and recomposes when that State changes.
 */
@Composable
internal fun CustomerStatsItem(state: State<CustomersState>) {
    Text("Clientes: ${state.value.totalCustomers}", style = MaterialTheme.typography.titleMedium)
}

// Fila de un cliente: tocar edita, mantener pulsado lo marca
class CustomerItemsLambda(
    private val contacts: List<ContactData>,
    private val onToggleSelect: (ContactData) -> Unit,
    private val callbacks: CustomerItemCallbacks,
    private val context: Context,
    private val selection: MutableState<Set<ContactData>>
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The caller must pass an index below contacts.size, otherwise the lookup throws.
        val c = contacts[index]
        // The row only reads the selection. Changing it is left to onToggleSelect.
        val selected = c in selection.value
        // A tap sends the row's id to onEdit, and a long press toggles its selection. Selected
        // rows use primaryContainer, others surfaceVariant.
        Card(
            modifier = Modifier.fillMaxWidth().combinedClickable(onClick = { callbacks.onEdit(c.id) }, onLongClick = { onToggleSelect(c) }),
            colors = CardDefaults.cardColors(containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
        ) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(c.name, fontWeight = FontWeight.Bold)
                    // Company, phone and email each get their own line. Null and blank values are
                    // both skipped.
                    listOfNotNull(c.companyName, c.phone, c.email).filter { it.isNotBlank() }.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                // WhatsApp and call buttons need a non-blank phone. Both go through
                // CustomerContactAction, with 0 and 1 as the last argument.
                if (!c.phone.isNullOrBlank()) {
                    TextButton(onClick = CustomerContactAction(callbacks.viewModel, context, c, 0)) { Text("WhatsApp") }
                    IconButton(onClick = CustomerContactAction(callbacks.viewModel, context, c, 1)) { CallIconComposable() }
                }
                // Delete is always offered. CustomerListScreen's onDelete only stores the
                // customer, which opens its confirmation dialog.
                IconButton(onClick = { callbacks.onDelete(c) }) { DeleteIconComposable() }
            }
        }
    }
}

// Muestra step clientes más cada vez, hasta el total de pages
@Composable
internal fun CustomerLoadMoreItem(step: Int, visibleCount: MutableState<Int>, pages: List<Customer>) {
    // minOf caps the count at the list size. With a step of 20, 40 visible and 53 total, the count
    // becomes 53, not 60.
    OutlinedButton(onClick = { visibleCount.value = minOf(visibleCount.value + step, pages.size) }, modifier = Modifier.fillMaxWidth()) {
        // The remaining count is the list size minus the visible count. For example, 53 − 40 shows
        // 13.
        Text("📊 Cargar más (${pages.size - visibleCount.value} restantes)")
    }
}
