/*
 * Draws one lazy-list item: a metric card that shows the given amount formatted as currency, under
 * a fixed title and icon, with empty extra content.
 */
package app.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.formatCurrency

internal class AverageTicketItem(private val amount: Double) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        metricCard(
            title = "Ticket Promedio",
            value = formatCurrency(amount),
            icon = "🎫",
            content = {}
        )
    }
}
