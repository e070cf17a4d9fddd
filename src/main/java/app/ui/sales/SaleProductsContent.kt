/*
 * Shows a search field above one page of products chosen from pre-split pages, with previous/next
 * controls and an empty-state message. The caller owns the query, page index and cart states; this
 * code only writes them, and the writes trigger recomposition. Typing updates searchQuery but does
 * no filtering here, so productPages must already reflect the query. Cart edits from each row are
 * routed to viewModel.updateCart together with the cart state holder.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight

import app.ui.components.MessageViewModel
import app.ui.theme.BaseComponents
import app.ui.theme.Dimens

import com.elveno.app.domain.model.Product

/**
 * When productPages is non-empty, pageIndex.value must lie in 0..productPages.lastIndex, because
 * List.get throws IndexOutOfBoundsException for any other index.
 */
@Composable
internal fun SaleProductsContent(
    productPages: List<List<Product>>,
    searchQuery: MutableState<String>,
    pageIndex: MutableState<Int>,
    cartItems: MutableState<List<CartItem>>,
    viewModel: MessageViewModel,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)) {
        // The callback is remembered without keys, so the text field receives the same lambda
        // instance on every recomposition.
        val onSearchQueryChanged = remember<(String) -> Unit> {
            { newQuery ->
                searchQuery.value = newQuery
            }
        }
        BaseComponents.UnifiedTextField(
            value = searchQuery.value,
            onValueChange = onSearchQueryChanged,
            placeholder = "Buscar productos...",
            modifier = Modifier.fillMaxWidth(),
        )
        // takeIf returns null only for an empty page list, so the elvis branch below runs just in
        // that case; a non-empty list always reaches let.
        productPages.takeIf { it.isNotEmpty() }
            ?.get(pageIndex.value)
            ?.let { products ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.heightIn(max = 400.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row gets the current cart list, and its updated list is passed to the
                    // view model along with its product.
                    products.forEach { product ->
                        SaleProductListItem(
                            product = product,
                            cartItems = cartItems.value,
                            onCartItemsChanged = { updatedItems ->
                                viewModel.updateCart(product, cartItems, updatedItems)
                            }
                        )
                    }
                }
                // A single page needs no navigation, so the spacer and controls are shown only
                // with two or more pages.
                if (productPages.size > 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val hasPrevious = pageIndex.value > 0
                        // The remember key is the state object, not its value, so the lambda
                        // survives page changes and reads pageIndex.value only when clicked.
                        val onPreviousPage = remember<() -> Unit>(pageIndex) {
                            { pageIndex.value = pageIndex.value - 1 }
                        }
                        OutlinedButton(
                            onClick = onPreviousPage,
                            modifier = Modifier.weight(1f),
                            enabled = hasPrevious,
                            content = SalesComposableSingletons.previousPageContent
                        )
                        // The label is 1-based: with 3 pages and index 0 it reads "1 / 3",
                        // Previous is disabled and Next is enabled.
                        Text(
                            text = "${pageIndex.value + 1} / ${productPages.size}",
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            fontWeight = FontWeight.Medium
                        )
                        val hasNext = pageIndex.value < productPages.lastIndex
                        // Unlike Previous, this handler checks the upper bound itself before
                        // incrementing, in addition to the enabled flag.
                        val onNextPage: () -> Unit = {
                            if (pageIndex.value < productPages.lastIndex) {
                                pageIndex.value = pageIndex.value + 1
                            }
                        }
                        Button(
                            onClick = onNextPage,
                            modifier = Modifier.weight(1f),
                            enabled = hasNext,
                            content = SalesComposableSingletons.nextPageContent
                        )
                    }
                }
            }
            ?: if (searchQuery.value.isNotBlank()) {
                // A non-blank query means the empty list came from searching; a query of only
                // spaces counts as blank and gets the general message.
                Text(
                    text = "No se encontraron productos",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                Text(
                    text = "No hay productos disponibles",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
    }
}
