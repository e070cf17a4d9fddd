package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionStatus
import com.elveno.app.domain.model.CollectionWebTemplate

// Elección de una plantilla web: su tarjeta, resaltada si está elegida (DispatchComposable, variante 1)
@Composable
fun ChoiceScreen(template: CollectionWebTemplate, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier) { TemplateCard(template, selected, onClick) }
}

// Pantalla de la lista de colecciones por sus callbacks (ScreenLambda kind 0): nueva, editar, volver, chat, abrir, pedidos
@Composable
fun ChoiceScreen(onAdd: () -> Unit, onEdit: (Any?) -> Unit, onBack: () -> Unit, onChat: (Any?) -> Unit, onOpen: (Any?) -> Unit, onResponses: (Any?) -> Unit, modifier: Modifier, viewModel: CollectionViewModel3) {
    Box(modifier) { CollectionListScreen(onAdd, onEdit, onBack, onChat, onOpen, onResponses, viewModel) }
}

// Diálogo de una colección (EditDialogRestartLambda): nombre, descripción y productos, con sus acciones
@Composable
fun ChoiceScreen(
    collection: com.elveno.app.domain.model.Collection, selectedIndex: Int, name: String, description: String, productCount: Int,
    onDismiss: () -> Unit, onConfirm: () -> Unit, onDelete: () -> Unit, onSave: () -> Unit, onCancel: () -> Unit,
    onEdit: () -> Unit, onShare: () -> Unit, onSelect: () -> Unit, enabled: Boolean, onChange: (Any?) -> Unit, modifier: Modifier,
) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { androidx.compose.material3.TextButton(onClick = onSave, enabled = enabled) { androidx.compose.material3.Text("Guardar") } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onCancel) { androidx.compose.material3.Text("Cancelar") } },
        title = { androidx.compose.material3.Text(name.ifBlank { collection.name }) },
        text = {
            androidx.compose.foundation.layout.Column {
                if (description.isNotBlank()) androidx.compose.material3.Text(description)
                androidx.compose.material3.Text("$productCount productos")
                androidx.compose.foundation.layout.Row {
                    androidx.compose.material3.TextButton(onClick = onEdit) { androidx.compose.material3.Text("Editar") }
                    androidx.compose.material3.TextButton(onClick = onShare) { androidx.compose.material3.Text("Compartir") }
                    androidx.compose.material3.TextButton(onClick = onDelete) { androidx.compose.material3.Text("Eliminar") }
                }
            }
        },
        modifier = modifier
    )
}

/** Distinct products of the collection, as CustomerCollectionVisibilityLambda reads it. */
internal val Collection.uniqueProductCount: Int get() = getUniqueProductCount()

/** The list's view model, for the card's status menu (ActionCard provides it; show's call does not pass it). */
internal val LocalCollectionViewModel = staticCompositionLocalOf<CollectionViewModel?> { null }

object ChoiceScreen {
    /**
     * Tarjeta de una colección en la lista de un cliente (CustomerCollectionVisibilityLambda): tocarla
     * la abre; su estado se cambia en el menú del estado; "Más acciones" abre CollectionMenuContent,
     * visible mientras showChart. Eliminar pide confirmación (onShowTooltip); Ver pedidos cuenta
     * totalUnits y corre onDeleteCollection, la tercera acción de la lista (sus pedidos). La llamada
     * pasa en onViewResponses la misma acción de editar que "Editar" ya corre.
     */
    @Composable
    fun show(
        collection: Collection, productCount: Int, customerName: String?, customerId: String?, totalUnits: Int,
        onEditCollection: () -> Unit, onDeleteCollection: () -> Unit, onCopyLink: () -> Unit, onAddComment: () -> Unit,
        onShareCollection: () -> Unit, onViewResponses: () -> Unit, onShowTooltip: () -> Unit, onViewToken: () -> Unit,
        showChart: Boolean, onDismissChart: (Boolean) -> Unit, modifier: Modifier = Modifier,
    ) {
        val viewModel = LocalCollectionViewModel.current
        val statusMenu = remember { mutableStateOf(false) }
        Card(onClick = onShareCollection, modifier = modifier) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(collection.name, style = MaterialTheme.typography.titleMedium)
                    collection.description?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    Text("${collection.status.displayName} · $productCount productos · ${collection.associatedCustomerIds.size} clientes")
                }
                Box {
                    TextButton(onClick = { statusMenu.value = true }) { CollectionStatusBadge(collection.status, true) }
                    DropdownMenu(statusMenu.value, { statusMenu.value = false }) {
                        CollectionStatus.values().forEach { s ->
                            DropdownMenuItem(text = { Text(s.displayName) }, onClick = { statusMenu.value = false; viewModel?.updateCollection(collection.copy(status = s)) })
                        }
                    }
                }
                Box {
                    IconButton(onClick = { onDismissChart(true) }) { Icon(Icons.Filled.MoreVert, contentDescription = "Más acciones") }
                    DropdownMenu(showChart, { onDismissChart(false) }) {
                        CollectionMenuContent(onDismissChart, onEditCollection, collection, onShareCollection, onCopyLink, onDeleteCollection, totalUnits, customerId, onAddComment, onShowTooltip)(this)
                        DropdownMenuItem(
                            text = { Text("Abrir portal") },
                            onClick = { onDismissChart(false); onViewToken() },
                            leadingIcon = { SendIconComposable() }
                        )
                    }
                }
            }
        }
    }
}
