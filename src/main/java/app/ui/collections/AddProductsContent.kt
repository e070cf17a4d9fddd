/*
 * Builds the panel for adding products to a collection: a search field, then either an empty-state
 * message or a list of the products not yet excluded. All state is held in MutableState objects
 * passed in, so the caller owns the query, the excluded ids and the selected ids, and sees each
 * change this panel makes. Picking a product writes its id into both the selected set and the
 * excluded set.
 */
package app.ui.collections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elveno.app.domain.model.Product

import app.ui.callbacks.ProductList
import app.ui.theme.Dimens
import app.ui.theme.UnifiedTextField

internal class AddProductsContent(
    private val products: List<Product>,
    private val query: MutableState<String>,
    private val excludedIds: MutableState<Set<String>>,
    private val selectedProducts: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(Dimens.contentPadding),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Companion.Start,
        ) {
            androidx.compose.material3.Text(
                text = "➕ Agregar Productos",
                fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Bold,
                style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
            )

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))

            // Each keystroke is written back to the caller's query state. The list below is built
            // from products and excludedIds only.
            UnifiedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                placeholder = "Buscar producto",
                modifier = Modifier.fillMaxWidth(),
            )

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))

            // Products whose id is already excluded are not offered again.
            val availableProducts = androidx.compose.runtime.remember(
                products,
                excludedIds.value,
            ) {
                products.filter { !excludedIds.value.contains(it.id) }
            }

            // Also reached when products itself is empty.
            if (availableProducts.isEmpty()) {
                androidx.compose.material3.Text(
                    text = "No hay productos disponibles para agregar",
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                ProductList(
                    products = availableProducts,
                    onProductSelected = { product: Product ->
                        selectedProducts.value = selectedProducts.value + product.id
                        excludedIds.value = excludedIds.value + product.id
                    },
                    trailingContent = CollectionSingletons.productTrailingContent,
                    title = "Productos Disponibles",
                )
            }
        }
    }
}
