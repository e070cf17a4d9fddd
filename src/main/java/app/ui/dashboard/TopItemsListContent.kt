package app.ui.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.UnifiedCard
import com.elveno.app.domain.model.TopCustomer
import com.elveno.app.domain.model.TopProduct

/**
 * Item content of the lazy lists of top products and top customers:
 * each entry is shown in a full-width card.
 */
internal class TopItemsListContent(
    private val items: List<*>,
    private val onClick: () -> Unit,
    private val kind: Int // 0 = top products, 1 = top customers
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Any kind other than 0 is treated as top customers.
        when (kind) {
            0 -> {
                // i must be within the bounds of items, or the lookup throws. Each element must be
                // a TopProduct when kind is 0, or the cast throws ClassCastException.
                val item = items[i] as TopProduct
                // All cards share one onClick, so a tap does not tell which entry was chosen.
                UnifiedCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick
                ) {
                    ProductRowContent(item)
                }
            }
            else -> {
                val item = items[i] as TopCustomer
                UnifiedCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick
                ) {
                    TopCustomerCard(item)
                }
            }
        }
    }
}
