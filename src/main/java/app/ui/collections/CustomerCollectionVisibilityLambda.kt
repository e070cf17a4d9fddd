/*
 * Renders a vertical list of collection cards inside an animated-visibility block: one
 * ChoiceScreen.show card per collection, plus a delete-confirmation dialog when requested. For
 * each collection it finds a customer name through the first associated customer id. It also reads
 * a live response count from a StateFlow that is built once per collection id and kept in the view
 * model's tokenCache, so recompositions reuse it. Card callbacks pass the collection to the
 * constructor's lambdas or to CollectionSnackbarAction instances.
 */
package app.ui.collections

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.CollectionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.ui.theme.Dimens

internal class CustomerCollectionVisibilityLambda(
    private val collections: List<com.elveno.app.domain.model.Collection>,
    private val viewModel: CollectionViewModel3,
    private val customerNames: Map<String, String>,
    private val onEditCollection: (com.elveno.app.domain.model.Collection) -> Unit,
    private val onDeleteCollection: (com.elveno.app.domain.model.Collection) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val onShareCollection: (com.elveno.app.domain.model.Collection) -> Unit,
    private val onConfirmAction: (com.elveno.app.domain.model.Collection) -> Unit
) {
    /**
     * Draws one card per entry of collections, in list order. An empty list gives an empty Column.
     */
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacing, vertical = Dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
        ) {
            collections.forEach { collection ->
                val productCount = collection.uniqueProductCount
                // Only the first associated customer id is used. With no ids, both the id and the
                // name are null, and an id missing from customerNames also gives a null name.
                val customerId = collection.associatedCustomerIds.firstOrNull()
                val customerName = customerId?.let { customerNames[it] }
                val token = collection.id
                // The cached flow for this id is used when present. The run block runs only on a
                // cache miss, so the repository is asked once per id while that entry stays in
                // tokenCache.
                val totalUnits by (viewModel.tokenCache[token] ?: run {
                    // crear el StateFlow en viewModelScope y almacenarlo
                    val responses: Flow<List<CollectionResponse>> = viewModel.collectionResponseRepository
                        .getResponses(token)
                    // Maps each emitted list to its size and drops repeats, so lists of 3, then 3,
                    // then 4 responses emit 3 and 4. The count starts at 0 and is shared in
                    // viewModelScope. Upstream stops 1 000 ms after the last collector leaves.
                    val sf = responses
                        .map { it.size }
                        .distinctUntilChanged()
                        .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(1_000), 0)
                    // Stored before being returned, so the next recomposition finds it in the
                    // cache.
                    viewModel.tokenCache[token] = sf
                    sf
                }).collectAsState()
                // These flags are remembered by call position inside forEach, not keyed by
                // collection.
                var showChart by remember { mutableStateOf(false) }
                var showDeleteDialog by remember { mutableStateOf(false) }
                
                // Get first customer ID
                val firstCustomerId = collection.associatedCustomerIds.firstOrNull()
                
                // The three CollectionSnackbarAction values differ only in their last argument.
                // onShowTooltip opens the dialog below, and onDismissChart writes the value it
                // reports back into showChart.
                ChoiceScreen.show(
                    collection = collection,
                    productCount = productCount,
                    customerName = customerName,
                    customerId = firstCustomerId,
                    totalUnits = totalUnits,
                    onEditCollection = { onEditCollection(collection) },
                    onDeleteCollection = { onDeleteCollection(collection) },
                    onCopyLink = CollectionSnackbarAction(collection, scope, viewModel, context, snackbarHostState, 0),
                    onAddComment = CollectionSnackbarAction(collection, scope, viewModel, context, snackbarHostState, 1),
                    onShareCollection = { onShareCollection(collection) },
                    onViewResponses = { onEditCollection(collection) },
                    onShowTooltip = { showDeleteDialog = true },
                    onViewToken = CollectionSnackbarAction(collection, scope, viewModel, context, snackbarHostState, 2),
                    showChart = showChart,
                    onDismissChart = { showChart = it },
                    modifier = Modifier
                        .fillMaxWidth()
                )
                
                // Diálogo de confirmación de eliminación
                if (showDeleteDialog) {
                    // Confirm calls onConfirmAction before clearing the flag. Cancel or an outside
                    // dismiss only closes the dialog.
                    AlertDialog(
                        onDismissRequest = { showDeleteDialog = false },
                        confirmButton = {
                            TextButton(onClick = {
                                onConfirmAction(collection)
                                showDeleteDialog = false
                            }) { Text("Eliminar") }
                        },
                        dismissButton = {
                            TextButton(onClick = { showDeleteDialog = false }) { Text("Cancelar") }
                        },
                        title = { Text("Eliminar colección") },
                        text = { Text("¿Eliminar \"${collection.name}\"?") }
                    )
                }
            }
        }
    }
}
