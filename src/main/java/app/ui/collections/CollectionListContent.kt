package app.ui.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import com.elveno.app.domain.model.Collection
import kotlinx.coroutines.CoroutineScope

/**
 * This class only holds the list screen's state and callbacks and passes them unchanged to
 * collectionListItems; it does no filtering or sorting itself.
 */
internal class CollectionListContent(
    private val modifier: Modifier,
    private val loadingState: MutableState<Boolean>,
    private val collections: List<Collection>,
    private val filterState: State<*>,
    private val selectionState: MutableState<*>,
    private val searchState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val sortState: State<*>,
    private val onRefresh: () -> Unit,
    private val counts: Map<*, *>,
    private val selectedItems: Map<*, *>,
    private val productStates: SnapshotStateMap<*, *>,
    private val itemList: List<*>,
    private val viewModel: CollectionViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val onItemClick: (Any?) -> Unit,
    private val onItemEdit: (Any?) -> Unit,
    private val onItemDelete: (Any?) -> Unit
) {
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The spinner is drawn in the same box as the list and not in place of it, so the list
            // still shows and stays usable while loading.
            if (loadingState.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
            }

            // The list fills the box and draws over the spinner, since it comes after it in the
            // same Box.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The list rows come from collectionListItems, which gets every state and callback
                // passed in, so adding a parameter here also means adding it there.
                collectionListItems(
                    collections = collections,
                    filterState = filterState,
                    selectionState = selectionState,
                    searchState = searchState,
                    dialogState = dialogState,
                    sortState = sortState,
                    onRefresh = onRefresh,
                    counts = counts,
                    selectedItems = selectedItems,
                    productStates = productStates,
                    itemList = itemList,
                    viewModel = viewModel,
                    context = context,
                    scope = scope,
                    snackbarState = snackbarState,
                    onItemClick = onItemClick,
                    onItemEdit = onItemEdit,
                    onItemDelete = onItemDelete
                )
            }
        }
    }
}
