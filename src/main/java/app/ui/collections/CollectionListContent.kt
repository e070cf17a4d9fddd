/*
 * Draws the collections screen body: a box that fills the padded area, a centred progress spinner
 * while the loading flag is true, and a lazy list whose rows come from CollectionLazyListContent.
 * The constructor values are kept as given. Apart from the modifier and the loading flag, they are
 * passed on unchanged to the row builder. State is read during composition, so changing the
 * loading flag or the forwarded states recomposes this content.
 */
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
import com.elveno.app.domain.model.Customer
import kotlinx.coroutines.CoroutineScope

/**
 * Most of these parameters are only forwarded. Their order must match CollectionLazyListContent's
 * constructor, because they are passed by position.
 */
internal class CollectionListContent(
    private val modifier: Modifier,
    private val loadingState: MutableState<Boolean>,
    private val collections: List<Pair<String, List<Collection>>>,
    private val filterState: State<List<Collection>>,
    private val selectionState: MutableState<String>,
    private val searchState: MutableState<Boolean>,
    private val dialogState: MutableState<String?>,
    private val sortState: State<String?>,
    private val onRefresh: () -> Unit,
    private val counts: Map<String, Customer>,
    private val selectedItems: Map<String, String>,
    private val productStates: SnapshotStateMap<String, Boolean>,
    private val itemList: List<Collection>,
    private val viewModel: CollectionViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val onItemClick: (String) -> Unit,
    private val onItemEdit: (String) -> Unit,
    private val onItemDelete: (String) -> Unit,
    private val collectionsViewModel: CollectionsViewModel
) {
    /**
     * The caller's padding is applied after fillMaxSize, so the content fills the space left
     * inside that padding.
     */
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The spinner is only an extra child. Box draws later children above earlier ones, so
            // the list is still composed while loading and sits on top of the spinner.
            if (loadingState.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
            }

            // The content block is the LazyListScope, which is handed to the row builder as
            // `this`. Its items get 16 dp of outer padding and 12 dp between rows.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The list rows come from CollectionLazyListContent, which gets every state and
                // callback passed in, so adding a parameter here also means adding it there.
                CollectionLazyListContent(
                    collections,
                    filterState,
                    selectionState,
                    searchState,
                    dialogState,
                    sortState,
                    onRefresh,
                    counts,
                    selectedItems,
                    productStates,
                    itemList,
                    viewModel,
                    context,
                    scope,
                    snackbarState,
                    onItemClick,
                    onItemEdit,
                    onItemDelete,
                    collectionsViewModel
                )(this)
            }
        }
    }
}
