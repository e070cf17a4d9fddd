/*
 * Renders the operational metrics block of the dashboard as one lazy-list item. It places a
 * section spacer, then the operational cards filled from the current metrics snapshot.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import com.elveno.app.domain.model.BusinessMetrics

@Suppress("FunctionNaming")
internal class MetricsItemLambda(
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onFourthAction: () -> Unit,
    private val state: State<BusinessMetrics>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        // Reading the State once makes this item recompose when metrics change, and gives every
        // card values from the same snapshot.
        val metrics = state.value
        // The callbacks map by position: the first opens active collections, the second paid
        // invoices, the third products and the fourth customers, so reordering constructor
        // arguments swaps their targets.
        DashboardCards.operationalCards(
            averageTicketSize = metrics.averageTicketSize,
            totalProducts = metrics.totalProducts,
            totalCustomers = metrics.totalCustomers,
            activeCollections = metrics.activeCollections,
            invoicesThisMonth = metrics.invoicesThisMonth,
            onActiveCollectionsClick = onFirstAction,
            onInvoicesPaidClick = onSecondAction,
            onProductsClick = onThirdAction,
            onCustomersClick = onFourthAction
        )
    }
}
