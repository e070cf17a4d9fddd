/*
 * Fills a LazyColumn in a fixed order: first a summary over the collections of all groups, then
 * the CollectionList section given the search, visibility, error and status states, then either
 * one empty-state item or one item per group. Each group item builds a CollectionListItemContent3
 * from the shared maps, view models, snackbar host and open/edit/delete callbacks, and renders it
 * at that index.
 */
package app.ui.collections

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.elveno.app.domain.model.Collection
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.CoroutineScope

class CollectionLazyListContent(
    private val collections: List<Pair<String, List<Collection>>>,
    private val collectionsState: State<List<Collection>>,
    private val searchText: MutableState<String>,
    private val visible: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val status: State<String?>,
    private val onClick: () -> Unit,
    private val customers: Map<String, Customer>,
    private val clientNames: Map<String, String>,
    private val expandedStates: SnapshotStateMap<String, Boolean>,
    private val collectionItems: List<Collection>,
    private val navigator: CollectionViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    private val onOpen: (String) -> Unit,
    private val onEdit: (String) -> Unit,
    private val onDelete: (String) -> Unit,
    private val collectionsViewModel: CollectionsViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The summary and the name field are always emitted as their own items, whatever the
        // list holds.
        LazyColumn.item { CollectionSummaryItem(collections.flatMap { it.second }, collectionsState) }
        // This runs after the summary item, so whatever CollectionList emits sits between the
        // summary and the groups.
        LazyColumn.CollectionList(searchText, visible, errorMessage, status)

        // Emptiness is judged on the grouped list, not on collectionItems, and only the
        // empty-state item receives onClick.
        if (collections.isEmpty()) {
            LazyColumn.item { CollectionListItemContent2(onClick, searchText, errorMessage) }
        } else {
            // There is one item per group: with groups ("Hoy", 2 collections) and ("Ayer", 1),
            // items at indices 0 and 1 are emitted, while the summary above received all 3
            // collections.
            LazyColumn.items(collections.size) { index ->
                with(CollectionListItemContent3(
                    collections,
                    customers,
                    clientNames,
                    expandedStates,
                    collectionItems,
                    navigator,
                    context,
                    coroutineScope,
                    snackbarHostState,
                    onOpen,
                    onEdit,
                    onDelete,
                    collectionsViewModel,
                )) { Content(index) }
            }
        }
    }
}
