/*
 * Shows one page of products out of pre-split pages, each with add, remove and set-quantity
 * controls. Quantities live in a map keyed by product id. Each change assigns a new map to the
 * state, so observers recompose. A pager row with previous and next buttons appears only when
 * there are at least two pages. With no pages, the view shows a not-found message if the search
 * text is non-blank; otherwise it shows nothing.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveno.app.domain.model.Product

internal class ProductPageItem(
    private val groupedProducts: List<List<Product>>,
    private val selectedPage: MutableState<Int>,
    private val quantities: MutableState<Map<String, Int>>,
    private val searchQuery: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        if (groupedProducts.isNotEmpty()) {
            // Caps the product column at 400dp high, so a long page does not push the pager out of
            // view.
            Column(
                modifier = Modifier.heightIn(max = 400.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // selectedPage.value must lie in 0..lastIndex of groupedProducts. This line
                // indexes directly without clamping.
                groupedProducts[selectedPage.value].forEach { product ->
                    val qty = quantities.value[product.id] ?: 0
                    // The callbacks use qty as read during this composition. For example, with qty
                    // 2, onAdd stores 3 and onRemove stores 1. onRemove does nothing at 0, so the
                    // stored value never goes below 0 through it. quantityLimit stores whatever
                    // value it receives, with no bounds check here.
                    ProductCard(
                        product = product,
                        quantity = qty,
                        onAdd = { quantities.value = quantities.value + (product.id to qty + 1) },
                        onRemove = {
                            if (qty > 0) quantities.value = quantities.value + (product.id to qty - 1)
                        },
                        quantityLimit = { newQuantity ->
                            quantities.value = quantities.value + (product.id to newQuantity)
                        },
                    )
                }
            }
            // A single page needs no navigation, so the pager row is left out.
            if (groupedProducts.size > 1) {
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick repeats the enabled check, so the page index cannot drop below 0.
                    OutlinedButton(
                        onClick = { if (selectedPage.value > 0) selectedPage.value = selectedPage.value - 1 },
                        enabled = selectedPage.value > 0,
                        modifier = Modifier.weight(1f),
                        content = ButtonContents.previousButtonContent,
                    )
                    // Converts the zero-based index for display: index 0 of 3 pages shows "1 / 3".
                    Text(
                        text = "${selectedPage.value + 1} / ${groupedProducts.size}",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // lastIndex is size minus 1. With 3 pages, next is enabled on indices 0 and 1
                    // and disabled on 2.
                    Button(
                        onClick = { if (selectedPage.value < groupedProducts.lastIndex) selectedPage.value = selectedPage.value + 1 },
                        enabled = selectedPage.value < groupedProducts.lastIndex,
                        modifier = Modifier.weight(1f),
                        content = ButtonContents.nextButtonContent,
                    )
                }
            }
        } else if (searchQuery.value.isNotBlank()) {
            Text(
                text = "No se encontraron productos",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

}
