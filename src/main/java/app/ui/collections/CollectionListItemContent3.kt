/*
 * Renders one entry of a list of collections grouped by client. It uses an index into groups to
 * look up the client's customer record and display name, then reads the group's expand flag and
 * passes everything to ActionCard. Expand state lives in the shared expandedStates map, so each
 * toggle writes back to the map and survives recomposition of the item.
 */
package app.ui.collections

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.Customer
import app.ui.NavigationContentBuilder
import kotlinx.coroutines.CoroutineScope

/**
 * Contenido de un grupo de colecciones de un mismo cliente dentro de la lista de CollectionListScreen.
 */
class CollectionListItemContent3(
    val groups: List<Pair<String, List<Collection>>>,
    val customers: Map<String, Customer>,
    val clientNames: Map<String, String>,
    val expandedStates: SnapshotStateMap<String, Boolean>,
    val collections: List<Collection>,
    val viewModel: CollectionViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val onOpen: (String) -> Unit,
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val collectionsViewModel: CollectionsViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie in 0 until groups.size, or the lookup throws, so it has to come from
        // a lazy list sized to groups.
        val item = groups[index]
        val clientId = item.first
        val clientCollections = item.second
        // "_sin_cliente_" agrupa las colecciones sin cliente asociado
        val isNoClient = clientId == "_sin_cliente_"
        // The sentinel group skips the customer lookup, and a key that is missing from customers
        // also gives null.
        val customer = if (!isNoClient) customers[clientId] else null
        // For example, a clientId of "c1" with no entry in clientNames shows "Cliente
        // Desconocido", while the sentinel always shows "Sin Cliente Asociado".
        val clientName = if (!isNoClient) clientNames[clientId] ?: "Cliente Desconocido" else "Sin Cliente Asociado"
        // A group with no entry in the map defaults to expanded, so the map only needs entries for
        // groups the user has toggled.
        val isExpanded = expandedStates[clientId] ?: true

        // The toggle lambda is remembered with clientId as its key, so it is rebuilt only when
        // this item's client changes. allCollections gets the full list, not just this group's.
        ActionCard(
            title = clientName,
            customer = customer,
            orders = clientCollections,
            isExpanded = isExpanded,
            onToggleExpand = remember(clientId) {
                { expanded: Boolean ->
                    expandedStates[clientId] = expanded
                }
            },
            allCollections = collections,
            clientNames = clientNames,
            viewModel = viewModel,
            context = context,
            scope = scope,
            snackbarHostState = snackbarHostState,
            onOpen = onOpen,
            onEdit = onEdit,
            onDelete = onDelete,
            // Kind 5: deletes the collection and shows the snackbar (the delete is CollectionsViewModel's)
            navigationBuilder = NavigationContentBuilder(collectionsViewModel, scope, snackbarHostState, 5),
        )
    }

}
