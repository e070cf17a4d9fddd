package app.ui.collections

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.CustomerSelectionContent
import app.ui.inventory.InventoryViewModel
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionItem
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.CollectionWebTemplate
import com.elveno.app.domain.model.localNow
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Alta (collectionId nulo) o edición de una colección: nombre, descripción, estado, productos,
 * clientes asociados y chat. El alta pasa por AddCollectionAction, que revisa el límite del plan.
 */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun CollectionFormScreen(
    onBack: () -> Unit,
    collectionId: String? = null,
    viewModel: CollectionViewModel = hiltViewModel(),
    inventoryViewModel: InventoryViewModel = hiltViewModel(),
    onOpenChat: (String) -> Unit
) {
    val existing = remember { mutableStateOf<Collection?>(null) }
    val name = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val customerIds = remember { mutableStateOf(listOf<String>()) }
    val allCustomers = remember { viewModel.customerRepository.getAllCustomers() }.collectAsState(emptyList())
    // Hoja de selección de cliente: abierta, búsqueda y cliente marcado
    val pickingCustomer = remember { mutableStateOf(false) }
    val customerQuery = remember { mutableStateOf("") }
    val pickedCustomer = remember { mutableStateOf<com.elveno.app.domain.model.Customer?>(null) }
    val status = remember { mutableStateOf(CollectionStatus.DRAFT) }
    val chatEnabled = remember { mutableStateOf(true) }
    val webTemplate = remember { mutableStateOf(CollectionWebTemplate.MODERN) }
    val color = remember { mutableStateOf("") }
    val colorExpanded = remember { mutableStateOf(false) }
    // Productos elegidos (en orden) y, por id, el item editado en el diálogo
    val selectedIds = remember { mutableStateOf(setOf<String>()) }
    val added = remember { mutableStateOf(listOf<com.elveno.app.domain.model.Product>()) }
    val search = remember { mutableStateOf("") }
    val selected = remember { mutableStateMapOf<String, CollectionItem>() }
    val products = inventoryViewModel.filteredProducts.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Producto seleccionado cuyo precio especial, destacado y notas se editan en el diálogo
    val editing = remember { mutableStateOf<com.elveno.app.domain.model.Product?>(null) }
    editing.value?.let { product -> CollectionItemDialog(product, selected[product.id] ?: CollectionItem(productId = product.id), { selected[product.id] = it; editing.value = null }) { editing.value = null } }
    val scope = rememberCoroutineScope()
    LaunchedEffect(collectionId) {
        val c = collectionId?.let { viewModel.collectionRepository.getById(it) } ?: return@LaunchedEffect
        existing.value = c
        name.value = c.name
        description.value = c.description ?: ""
        customerIds.value = c.associatedCustomerIds
        status.value = c.status
        chatEnabled.value = c.enableChat
        webTemplate.value = c.webTemplate
        color.value = c.color ?: ""
        c.items.forEach { selected[it.productId] = it }
        selectedIds.value = c.items.map { it.productId }.toSet()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (collectionId == null) "Nueva colección" else "Editar colección") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") } }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text("Nombre de colección") })
            OutlinedTextField(description.value, { description.value = it }, Modifier.fillMaxWidth(), label = { Text("Descripción") })
            Text("Clientes (${customerIds.value.size})")
            customerIds.value.forEach { id ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(allCustomers.value.find { it.id == id }?.name ?: id, Modifier.weight(1f))
                    TextButton(onClick = { customerIds.value -= id }) { Text("Quitar") }
                }
            }
            TextButton(onClick = { pickedCustomer.value = null; pickingCustomer.value = true }) { Text("Agregar cliente") }
            if (pickingCustomer.value) {
                CustomerSelectionContent(
                    allCustomers.value.filter { it.id !in customerIds.value },
                    pickedCustomer.value,
                    customerQuery.value,
                    { customerQuery.value = it },
                    { pickedCustomer.value = it },
                    { pickingCustomer.value = false },
                    { pickedCustomer.value?.let { customerIds.value += it.id }; pickingCustomer.value = false }
                )()
            }
            Text("Estado de la Colección")
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CollectionStatus.values().forEach { s ->
                    FilterChip(status.value == s, SetStatusAction(s, status), { Text(s.displayName) })
                }
            }
            ChatToggleCard(chatEnabled)
            with(WebTemplateSection(webTemplate)) { invoke() }
            ColorSectionCard(colorExpanded, color, existing.value ?: Collection())()
            Text("Productos (${selectedIds.value.size} seleccionados)")
            AddProductsCard(products.value, search, selectedIds, added)
            selectedIds.value.forEach { id ->
                val p = products.value.find { it.id == id } ?: return@forEach
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${p.name} · $${p.salePrice}", Modifier.weight(1f))
                    TextButton(onClick = { editing.value = p }) { Text(selected[id]?.specialPrice?.let { "$$it" } ?: "Precio especial") }
                    TextButton(onClick = { selectedIds.value -= id; added.value -= p; selected.remove(id) }) { Text("Quitar") }
                }
            }
            Button(
                onClick = {
                    val base = existing.value ?: Collection(id = UUID.randomUUID().toString())
                    val collection = base.copy(
                        name = name.value.trim(),
                        description = description.value.ifBlank { null },
                        items = selectedIds.value.mapIndexed { i, id -> selected[id] ?: CollectionItem(productId = id, displayOrder = i) },
                        associatedCustomerIds = customerIds.value,
                        status = status.value,
                        enableChat = chatEnabled.value,
                        webTemplate = webTemplate.value,
                        color = color.value.ifBlank { null },
                        updatedAt = localNow()
                    )
                    scope.launch {
                        try {
                            if (existing.value == null) AddCollectionAction(viewModel, collection)()
                            else syncCollectionTemplates(collection, viewModel)
                            onBack()
                        } catch (e: Exception) {
                            snackbarHostState.showSnackbar(e.message ?: "Error al guardar la colección")
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text("Guardar colección") }
            if (existing.value?.enableChat == true) {
                Button(onClick = { onOpenChat(existing.value!!.id) }, modifier = Modifier.fillMaxWidth()) { Text("Abrir chat") }
            }
        }
    }
}

@Composable
private fun CollectionItemDialog(product: com.elveno.app.domain.model.Product, item: CollectionItem, onSave: (CollectionItem) -> Unit, onDismiss: () -> Unit) {
    val notes = remember { mutableStateOf(item.notes ?: "") }
    // CollectionItem no guarda el porcentaje: sin precio escrito, da el precio especial
    val discountPercent = remember { mutableStateOf("") }
    val price = remember { mutableStateOf(item.specialPrice?.toString() ?: "") }
    val featured = remember { mutableStateOf(item.isFeatured) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(product.name) },
        text = { CollectionItemEditContent(notes, price, discountPercent, featured, product) },
        confirmButton = {
            TextButton(onClick = { onSave(item.copy(specialPrice = price.value.toDoubleOrNull() ?: discountPercent.value.toDoubleOrNull()?.let { product.salePrice * (100 - it) / 100 }, isFeatured = featured.value, notes = notes.value.ifBlank { null })) }) { Text("Guardar") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } }
    )
}
