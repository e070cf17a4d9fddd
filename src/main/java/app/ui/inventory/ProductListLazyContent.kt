/*
 * Builds the inventory screen's lazy list from state that has already been collected. It adds a
 * summary header, an optional filter and sort header, paging arrows and category chips. Then it
 * adds either a loading card, an empty state, or the product cards with a page footer, and always
 * ends with a spacer. The State objects are read each time the content is built. Row clicks go to
 * the passed callbacks or to the view model's page loaders, and currentPage is only read to feed
 * the footer.
 */
package app.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ListFooterContent
import com.elveno.app.domain.model.Product

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed straight as a lazy list's
 * content block; everything it shows comes from the constructor arguments.
 */
class ProductListLazyContent(
    private val products: List<Product>,
    private val isPaginated: Boolean,
    private val pageNumbers: List<Int>,
    private val productsState: State<List<Product>>,
    private val categoriesState: State<List<String>>,
    private val showHeader: State<Boolean>,
    private val onFilterClick: () -> Unit,
    private val onSortClick: () -> Unit,
    private val viewModel: InventoryViewModel,
    private val hasPreviousPage: State<Boolean>,
    private val hasNextPage: State<Boolean>,
    private val isLoading: State<Boolean>,
    private val onEmptyAction: () -> Unit,
    private val categoryNames: Map<String, String>,
    private val onProductClick: (Product) -> Unit,
    private val onEditClick: (Product) -> Unit,
    private val currentPage: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SectionHeader(
                title = "Ventas del Período",
                subtitle = "${productsState.value.size} productos en inventario",
                action = "${categoriesState.value.size} Categorias",
            )
        }

        // The inventory header row is added only when showHeader is false.
        if (!showHeader.value) {
            scope.item {
                InventoryHeaderContent(
                    onFilterClick = onFilterClick,
                    onSortClick = onSortClick
                )
            }
        }

        // Previous and next controls are emitted as two separate full-width rows, each given only
        // its own direction's flag and callback.
        scope.item {
            SimplePaginationControls(
                canGoLeft = hasPreviousPage.value,
                onLeftClick = { if (hasPreviousPage.value) viewModel.loadPrevPage() },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        scope.item {
            SimplePaginationControls(
                canGoRight = hasNextPage.value,
                onRightClick = { if (hasNextPage.value) viewModel.loadNextPage() },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        if (categoriesState.value.isNotEmpty()) {
            scope.item {
                CategoryChips(
                    categories = categoriesState.value,
                    onAddCategory = { },
                )
            }
        }

        // Loading takes precedence over the other branches: while isLoading is true, no product
        // row or footer is shown, even if products holds data.
        if (isLoading.value) {
            scope.item {
                androidx.compose.material3.Card(
                    colors = androidx.compose.material3.CardDefaults.cardColors(
                        containerColor = GrayLight
                    )
                ) {
                    androidx.compose.foundation.layout.Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        androidx.compose.foundation.layout.Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            CircularProgressIndicator()
                            Text(
                                text = "Cargando productos...",
                                color = TextDark
                            )
                        }
                    }
                }
            }
            } else if (productsState.value.isEmpty()) {
            // The empty state is chosen from productsState, while the rows below come from the
            // products argument.
            scope.item {
                EmptyInventoryState(
                    onAddProduct = onEmptyAction
                )
            }
        } else {
                // Lazy list keys must be unique, so two products sharing an id make Compose throw.
                // The shared contentType lets rows reuse each other's compositions.
                scope.items(
                    products,
                key = { product -> product.id },
                contentType = { "product" }
            ) { product ->
                ProductCardContent(
                    product = product,
                    categoryNames = categoryNames,
                    onProductClick = onProductClick,
                    onEditClick = onEditClick,
                )
            }

            // Mostrar controles de paginación al final de la lista si hay más de una página
            if (isPaginated && pageNumbers.size > 1) {
                // Example: pageNumbers [1] shows no footer and [1, 2, 3] shows one; the fixed key
                // keeps the footer's identity stable as rows change.
                scope.item(key = "pagination_controls") {
                    ListFooterContent(
                        modifier = Modifier.fillMaxWidth(),
                        currentPage = currentPage.value,
                        pageNumbers = pageNumbers,
                    )
                }
            }
        }

        // Added after every branch, so the list always ends with 80 dp of blank space.
        scope.item {
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.size(80.dp))
        }
    }
}
