package app.ui.collections

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.elveno.app.domain.model.CollectionResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the body of a lazy list as a function of its LazyListScope, so a caller can pass an
 * instance straight where a LazyListScope lambda is expected.
 */
class CollectionLazyListContent(
    private val collections: List<CollectionResponse>,
    private val collectionsState: State<Boolean>,
    private val searchText: MutableState<String>,
    private val visible: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val status: State<String>,
    private val onClick: () -> Unit,
    private val customers: Map<String, String>,
    private val clientNames: Map<String, String>,
    private val expandedStates: SnapshotStateMap<String, Boolean>,
    private val collectionItems: List<CollectionResponse>,
    private val navigator: CollectionListViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    private val onOpen: (CollectionResponse) -> Unit,
    private val onEdit: (CollectionResponse) -> Unit,
    private val onDelete: (CollectionResponse) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The loading indicator and empty state are always emitted as their own items, whatever
        // the list holds; each decides from the state it receives whether to draw anything.
        LazyColumn.item { CollectionsLoadingIndicator(collections, collectionsState)() }
        LazyColumn.item { CollectionsEmptyState(searchText, visible, errorMessage, status)() }

        // With no collections, a clear-filters button takes the place of the rows; an empty result
        // usually means the search text or filters excluded everything.
        if (collections.isEmpty()) {
            LazyColumn.item { CollectionsClearFiltersButton(onClick, searchText, errorMessage)() }
        } else {
            // One item per collection, keyed by position only, so reordering or removing entries
            // shifts per-row composition state to neighbouring rows.
            LazyColumn.items(collections.size) { index ->
                CollectionListItemContent(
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
                )(index)
            }
        }
    }
}
