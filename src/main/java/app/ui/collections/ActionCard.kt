package app.ui.collections

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.CoroutineScope

/**
 * Tarjeta de las colecciones de un cliente: encabezado con expandir/contraer, datos del cliente y,
 * expandida, cada colección (tocarla la abre) con su menú de acciones.
 */
@Composable
fun ActionCard(
    title: String,
    customer: Customer?,
    orders: List<Collection>,
    isExpanded: Boolean,
    onToggleExpand: (Boolean) -> Unit,
    allCollections: List<Collection>,
    clientNames: Map<String, String>,
    viewModel: CollectionViewModel,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onOpen: (String) -> Unit,
    onEdit: (String) -> Unit,
    onDelete: (String) -> Unit,
    onResponses: (String) -> Unit,
    navigationBuilder: app.ui.NavigationContentBuilder,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        CustomerCollectionHeader(title, orders, isExpanded, onToggleExpand)
        if (isExpanded) {
            customer?.let { CustomerDetailsContent(it) }
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                orders.forEach { collection ->
                    val menuOpen = remember { mutableStateOf(false) }
                    val statusMenu = remember { mutableStateOf(false) }
                    val responses = remember(collection.id) { viewModel.collectionResponseRepository.getResponses(collection.id) }.collectAsState(emptyList())
                    Card(onClick = CollectionIdCallback(onOpen, collection, 0), modifier = Modifier.fillMaxWidth()) {
                        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(collection.name, style = MaterialTheme.typography.titleMedium)
                                collection.description?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                                Text("${collection.status.displayName} · ${collection.getUniqueProductCount()} productos · ${collection.associatedCustomerIds.size} clientes")
                            }
                            Box {
                                TextButton(onClick = { statusMenu.value = true }) { CollectionStatusBadge(collection.status, true) }
                                DropdownMenu(statusMenu.value, { statusMenu.value = false }) {
                                    CollectionStatus.values().forEach { s ->
                                        DropdownMenuItem(text = { Text(s.displayName) }, onClick = { statusMenu.value = false; viewModel.updateCollection(collection.copy(status = s)) })
                                    }
                                }
                            }
                            Box {
                                IconButton(onClick = { menuOpen.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Más acciones") }
                                DropdownMenu(menuOpen.value, { menuOpen.value = false }) {
                                    CollectionMenuContent(
                                        { menuOpen.value = it },
                                        CollectionIdCallback(onEdit, collection, 0),
                                        collection,
                                        CollectionIdCallback(collection, onOpen),
                                        CollectionActionHandler(collection, scope, viewModel, context, snackbarHostState),
                                        CollectionIdCallback(onResponses, collection, 0),
                                        responses.value.size,
                                        collection.associatedCustomerIds.firstOrNull(),
                                        CustomerActionHandler(collection, scope, viewModel, context, snackbarHostState),
                                        { navigationBuilder.invoke(collection.id) }
                                    )(this)
                                    DropdownMenuItem(
                                        text = { Text("Abrir portal") },
                                        onClick = { menuOpen.value = false; AlternateCustomerActionHandler(collection, scope, viewModel, context, snackbarHostState)() },
                                        leadingIcon = { SendIconComposable() }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
