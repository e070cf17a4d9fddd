/*
 * Fills a LazyListScope with five items in a fixed order: the average ticket card for amount, then
 * emoji cards for orders, customers, products and invoices. Each emoji card shows its count as
 * text and fires its own click callback. Counts and callbacks are captured when the builder is
 * constructed, so new values need a new builder.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Content of the LazyRow in SecondaryMetricsRow: the average ticket card
 * followed by four emoji metric cards.
 */
internal class MetricsRowBuilder(
    private val amount: Double,
    private val ordersCount: Int,
    private val onOrdersClick: () -> Unit,
    private val customersCount: Int,
    private val onCustomersClick: () -> Unit,
    private val productsCount: Int,
    private val onProductsClick: () -> Unit,
    private val invoicesCount: Int,
    private val onInvoicesClick: () -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * Each scope.item call adds one entry without a key, so the cards are identified by position 0
     * to 4. Reordering these calls changes which card sits at each index.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            AverageTicketItem(amount = amount)
        }
        scope.item {
            emojiMetricCard(
                title = "Pedidos",
                value = ordersCount.toString(),
                emoji = "📦",
                onClick = onOrdersClick
            )
        }
        scope.item {
            emojiMetricCard(
                title = "Clientes",
                value = customersCount.toString(),
                emoji = "👥",
                onClick = onCustomersClick
            )
        }
        scope.item {
            emojiMetricCard(
                title = "Productos",
                value = productsCount.toString(),
                emoji = "📚",
                onClick = onProductsClick
            )
        }
        // Only the invoice card passes a subtitle; the other three leave it unset.
        scope.item {
            emojiMetricCard(
                title = "Facturas",
                value = invoicesCount.toString(),
                emoji = "📄",
                subtitle = "Este mes",
                onClick = onInvoicesClick
            )
        }
    }
}
