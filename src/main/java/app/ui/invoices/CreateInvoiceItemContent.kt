/*
 * Wraps the invoice product picker in a full-width card that is disabled and has no click handler,
 * and passes the search query and product list states straight through to InvoiceProductsCard.
 */
package app.ui.invoices

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard
import com.elveno.app.domain.model.Product

@Composable
fun LazyItemScope.CreateInvoiceItemContent(searchQueryState: MutableState<String>, itemsState: State<List<Product>>) {
    UnifiedCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = null,
        enabled = false,
    ) {
        InvoiceProductsCard(
            searchQueryState = searchQueryState,
            itemsState = itemsState
        )
    }
}
